/*
 * Drives a healer zombie's healing. m_8036_ picks the in-range ally with the lowest m_21223_ to
 * m_21233_ ratio, and m_8037_ moves toward it and, once close, channels for CAST_TIME calls with
 * particles. performHeal then heals the ally, may raise the healer's level, starts a cooldown and
 * sends data and cooldown packets to tracking clients. The cooldown counts down only inside
 * m_8036_.
 */
package cyvoria.myMod.feature.healer_zombie;

import cyvoria.myMod.event.AllyDamageHandler;
import cyvoria.myMod.network.PacketHandler;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

public class HealerZombieGoal extends Goal {
    private final Zombie healer;
    private LivingEntity targetToHeal;
    /**
     * While it is positive, each m_8036_ call lowers it by one and refuses to start.
     */
    private int cooldown;
    /**
     * Reset only in m_8056_, so leaving range pauses a cast instead of restarting it.
     */
    private int healingTime;
    private static final int HEAL_RADIUS = 20;
    private static final float HEAL_BASE_AMOUNT = 4.0F;
    private static final int CAST_TIME = 40;

    public HealerZombieGoal(Zombie healer) {
        this.healer = healer;
        this.cooldown = 0;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        this.targetToHeal = findMostInjuredAlly().orElse(null);
        return this.targetToHeal != null;
    }

    @Override
    public boolean m_8045_() {
        return this.cooldown <= 0 && this.targetToHeal != null && this.targetToHeal.m_6084_() && this.targetToHeal.m_21223_() < this.targetToHeal.m_21233_();
    }

    @Override
    public void m_8056_() {
        this.healingTime = 0;
    }

    @Override
    public void m_8041_() {
        this.targetToHeal = null;
        this.healer.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetToHeal == null) return;
        this.healer.m_21563_().m_24960_(this.targetToHeal, 10.0F, this.healer.m_8085_());
        // Only when the m_20280_ value is under 9.0 does the healer stop and channel; otherwise it
        // is sent toward the target and the count holds.
        if (this.healer.m_20280_(this.targetToHeal) < 9.0D) {
            this.healer.m_21573_().m_26573_();
            this.healingTime++;
            if(healer.f_19853_ instanceof ServerLevel serverLevel){
                serverLevel.m_8767_(ParticleTypes.f_123750_, targetToHeal.m_20208_(1.0), targetToHeal.m_20187_() + 0.5, targetToHeal.m_20262_(1.0), 3, 0.2, 0.2, 0.2, 0.0);
            }
            if (this.healingTime >= CAST_TIME) {
                performHeal();
            }
        } else {
            this.healer.m_21573_().m_5624_(this.targetToHeal, 1.0D);
        }
    }

    private void performHeal() {
        this.healer.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).ifPresent(data -> {
            // 1. 힐 양 계산
            float healAmount = HEAL_BASE_AMOUNT + (data.getLevel() - 1) * 2.0F;
            this.targetToHeal.m_5634_(healAmount);
            data.addHealedAmount(healAmount);

            // 2. 레벨업 로직
            float requiredHealAmountForLevelUp = data.getLevel() * 5;
            if (data.getTotalHealed() >= requiredHealAmountForLevelUp) {
                int newLevel = data.getLevel() + 1;
                data.setLevel(newLevel);
                data.setTotalHealed(0);

                HealerZombieEvents.updateHealerZombieMaxHealth(healer, newLevel);
                healer.m_5634_(healer.m_21233_());
                healer.f_19853_.m_5594_(null, healer.m_142538_(), SoundEvents.f_12275_, SoundSource.HOSTILE, 1.0f, 1.0f);
            }
            PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> healer), new ClientboundHealerZombieDataSyncPacket(healer.m_142049_(), data.getLevel(), data.getTotalHealed()));
        });
        // Must run before m_8041_ clears targetToHeal, and that clearing also makes m_8045_ fail,
        // which ends the goal.
        healer.f_19853_.m_5594_(null, targetToHeal.m_142538_(), SoundEvents.f_144243_, SoundSource.NEUTRAL, 1.0F, 1.5F);

        // 3. 쿨타임 설정
        this.healer.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).ifPresent(data -> {
            // Uses the level after any level-up: 200 minus 10 per level above 1, never below 40.
            // So level 2 waits 190, and level 17 onward waits 40.
            int baseCooldown = 200;
            int levelBonus = (data.getLevel() - 1) * 10;
            this.cooldown = Math.max(40, baseCooldown - levelBonus);
            PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> healer),
                    new ClientboundHealerZombieCooldownPacket(this.healer.m_142049_(), this.cooldown));
        });

        // 4. 작업 종료
        this.m_8041_();
    }

    private Optional<LivingEntity> findMostInjuredAlly() {
        // Keeps the entities that AllyDamageHandler.isAlly accepts whose m_21223_ is below
        // m_21233_, then picks the lowest ratio, so 5/20 wins over 12/20. The result is empty if
        // none qualify.
        AABB scanBox = this.healer.m_142469_().m_82400_(HEAL_RADIUS);
        List<LivingEntity> nearbyEntities = this.healer.f_19853_.m_45976_(LivingEntity.class, scanBox);
        return nearbyEntities.stream()
                .filter(AllyDamageHandler::isAlly)
                .filter(e -> e.m_21223_() < e.m_21233_())
                .min(Comparator.comparingDouble(e -> e.m_21223_() / e.m_21233_()));
    }
}
