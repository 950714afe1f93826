/*
 * A timed area skill for the mage. m_8036_ allows a cast at most once per 1200 f_19797_ ticks, and
 * only when the 15-block box holds a live, non-ally Monster the mage can see (m_142582_). m_8056_
 * records the use time, sets blizzardDuration to 200, spawns an AreaEffectCloud sized by level and
 * grants 20 experience. m_8045_ keeps the goal running while blizzardDuration is positive, and
 * every 10th m_8037_ call applies two 40-tick effects around the mage. m_8041_ zeroes the
 * duration.
 */
package cyvoria.myMod.feature.mage;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;

public class MageBlizzardGoal extends Goal {
    private final MageVillagerEntity mage;
    private final int triggerCount = 1; // 1개 이상 적 발견 시 시전
    private final int cooldown = 20 * 60; // 60초 쿨타임
    private int lastUsedTick;
    private int blizzardDuration;

    public MageBlizzardGoal(MageVillagerEntity mage) {
        this.mage = mage;
        // Starting one cooldown in the past lets the check pass at f_19797_ 0, because 0 is not
        // below -1200 + 1200.
        this.lastUsedTick = -this.cooldown;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Used at tick 500, the skill is available again from tick 1700.
        if (this.mage.f_19797_ < this.lastUsedTick + this.cooldown) {
            return false;
        }
        List<Monster> nearbyEnemies = this.mage.f_19853_.m_6443_(Monster.class,
                this.mage.m_142469_().m_82400_(15.0D), // 적 탐색 거리
                enemy -> enemy.m_6084_() && !VillagerAllyDamageHandler2.isAlly(enemy) && this.mage.m_142582_(enemy)
        );

        return nearbyEnemies.size() >= this.triggerCount;
    }

    @Override
    public boolean m_8045_() {
        return this.blizzardDuration > 0;
    }

    @Override
    public void m_8056_() {
        // When the flag is set, this returns before the timestamp and duration are written, so
        // m_8045_ still sees the previous value.
        if (this.mage.f_19853_.f_46443_) return;

        this.lastUsedTick = this.mage.f_19797_;
        this.blizzardDuration = 20 * 10; // 10초 동안 지속
        this.mage.m_5496_(SoundEvents.f_11869_, 1.5F, 1.0F);

        // 레벨에 따라 스킬 범위 계산
        int magicLevel = this.mage.getCapability(LevelDataProvider.LEVEL_DATA).map(LevelData::getLevel).orElse(1);
        // Radius 4 at level 1, growing by one per level (level 5 gives 8); without level data it
        // stays 4.
        float radius = 4.0F + (magicLevel - 1);

        AreaEffectCloud cloud = new AreaEffectCloud(this.mage.f_19853_, this.mage.m_20185_(), this.mage.m_20186_(), this.mage.m_20189_());
        cloud.m_19718_(this.mage);
        cloud.m_19712_(radius);
        // The cloud lasts as long as the 200-call count. No effect is added to the cloud here; the
        // effects come from m_8037_.
        cloud.m_19734_(this.blizzardDuration);
        cloud.m_19724_(ParticleTypes.f_175821_);
        this.mage.f_19853_.m_7967_(cloud);

        this.mage.addExperience(20.0F); // 스킬 사용 경험치
    }

    @Override
    public void m_8037_() {
        // The count is lowered before the modulo check, so from 200 the pulses land at 190, 180 …
        // 0: twenty in all.
        this.blizzardDuration--;
        if (this.blizzardDuration % 10 == 0) {
            // Radius and box are recomputed per pulse around the mage's current position. The
            // pulses follow the mage and pick up level changes, while the cloud stays where it
            // spawned.
            int magicLevel = this.mage.getCapability(LevelDataProvider.LEVEL_DATA).map(LevelData::getLevel).orElse(1);
            float radius = 4.0F + (magicLevel - 1);
            List<LivingEntity> nearbyEntities = this.mage.f_19853_.m_45976_(LivingEntity.class,
                    this.mage.m_142469_().m_82400_(radius));
            for (LivingEntity entity : nearbyEntities) {
                // Unlike m_8036_, this hits every LivingEntity that isAlly rejects, not only
                // Monsters.
                if (!VillagerAllyDamageHandler2.isAlly(entity)) {
                    // Refreshed every 10 calls with 40-tick effects, so the effects overlap and
                    // stay on through the cast.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 3)); // 2초간 구속
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 40, 1)); // 2초간 약화
                }
            }
        }
    }

    @Override
    public void m_8041_() {
        this.blizzardDuration = 0;
    }
}
