package cyvoria.myMod.feature.zombie_commander;

import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Every 200 ticks, adds 5 max health to each zombie or IZombieAlly in buff range and heals it by
 * 5. The bonus accumulates with each pulse, so three pulses leave a +15 modifier.
 */
public class AuraBuffGoal extends Goal {
    private final ZombieCommanderEntity commander;
    private int timer = 0;
    private final int BUFF_INTERVAL = 200;

    public AuraBuffGoal(ZombieCommanderEntity commander) {
        this.commander = commander;
        // 이 고셀은 다른 행동에도 영향을 주게 하기 위해서 단독적으로 설정은 안 했음
        // 이 버프 체력은 스택이 되도록
        this.m_7021_(EnumSet.noneOf(Flag.class));
    }

    @Override
    public boolean m_8036_() {
        // 항상 시작
        return true;
    }

    @Override
    public boolean m_183429_() {
        return true;
    }


    @Override
    public void m_8037_() {
        timer++;
        // At 20 ticks per second, 200 ticks is a pulse every 10 seconds.
        if (this.timer >= BUFF_INTERVAL) {
            this.timer = 0;

            // 버프 시각 효과 (서버에서만 신호 전송)
            if (!this.commander.f_19853_.m_5776_()) {
                // 클라이언트에게 시각 효과 파아티클 생성 신호를 보냅니다.
                this.commander.f_19853_.m_7605_(this.commander, (byte) 60);
            }

            // 1. 근처의 아군(좀비 본인 제외) 찾기
            List<LivingEntity> nearbyAllies = this.commander.f_19853_.m_6443_(LivingEntity.class, this.commander.m_142469_().m_82400_(this.commander.getBuffRange()),
                entity -> (entity instanceof Zombie || entity instanceof IZombieAlly));

            if (!nearbyAllies.isEmpty()) {
                for (LivingEntity ally : nearbyAllies) {
                    // The search box can include the commander itself if it matches the filter, so
                    // it is skipped here.
                    if (ally != this.commander) {
                        applyHealthBuff(ally);
                    }
                }
            }
        }
    }

    /**
     * The modifier is removed and re-added under the same id rather than stacked, so each ally
     * carries a single aura modifier holding the running total. For example, 10 becomes 15.
     */
    private void applyHealthBuff(LivingEntity ally) {
        AttributeInstance healthAttribute = ally.m_21051_(Attributes.f_22276_);
        // Entities with no instance for this attribute are left unbuffed.
        if (healthAttribute == null) return;

        // 이미 적용중인 버프의 양을 더함
        AttributeModifier oldModifier = healthAttribute.m_22111_(ZombieCommanderEntity.AURA_HEALTH_BUFF_ID);
        // 이전에 적용된 총 버프 계산
        double oldBuffAmount = (oldModifier != null) ? oldModifier.m_22218_() : 0.0D;

        // 새로운 총 버프 계산 (기존 버프 + 5)
        double newBuffAmount = oldBuffAmount + 5.0D;

        // 이전 버프를 지움
        healthAttribute.m_22120_(ZombieCommanderEntity.AURA_HEALTH_BUFF_ID);

        // 새로운 총 버프 값을 가진 새로운 Modifier 생성
        AttributeModifier newHealthBuff = new AttributeModifier(
            ZombieCommanderEntity.AURA_HEALTH_BUFF_ID,
            "Commander Aura Health Buff", // 버프 이름 (디버그용)
            newBuffAmount,
            AttributeModifier.Operation.ADDITION
        );

        // 계산된 새로운 Modifier 적용
        healthAttribute.m_22125_(newHealthBuff);

        // 효과를 즉시 보기 위해서 체력 회복
        ally.m_5634_(5.0F);
    }
}
