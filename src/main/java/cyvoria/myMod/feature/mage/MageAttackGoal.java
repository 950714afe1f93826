/*
 * Drives a ranged attack for the mage. m_8036_ accepts when the mage's m_5448_() target exists and
 * passes m_6084_(). m_8056_ captures that target and zeroes the cooldown. Each m_8037_ call turns
 * the mage toward the captured target, counts down, and, once the cooldown is spent and the target
 * is within 15 blocks, calls performFrostBolt. That method deals level-scaled damage and, on
 * success, grants experience, plays a sound, adds an effect and draws particles. m_8041_ clears
 * the target.
 */
package cyvoria.myMod.feature.mage;

import cyvoria.myMod.event.VillagerAllyDamageHandler;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class MageAttackGoal extends Goal {
    private final MageVillagerEntity mage;
    private final Level level;
    /**
     * The target captured in m_8056_ is kept until m_8041_, even if the mage's own target changes
     * meanwhile.
     */
    private LivingEntity target;
    /**
     * This can go below zero while the target is out of range, so the attack fires on the first
     * call that finds it in range.
     */
    private int attackCooldown;

    public MageAttackGoal(MageVillagerEntity mage) {
        this.mage = mage;
        this.level = mage.f_19853_;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.mage.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        this.target = this.mage.m_5448_();
        // Zero makes the first m_8037_ call step to -1, so the first attack needs no wait.
        this.attackCooldown = 0;
    }

    @Override
    public void m_8041_() {
        this.target = null;
    }

    @Override
    public void m_8037_() {
        if (this.target == null) {
            return;
        }
        this.mage.m_21563_().m_148051_(this.target);

        // 공격 쿨다운 감소
        this.attackCooldown--;
        if (this.attackCooldown > 0) {
            return;
        }

        // 공격 거리 내에 있으면 공격 실행
        if (this.mage.m_20280_(this.target) < 15 * 15) {
            // m_20280_ is compared with 225, i.e. 15 squared, to avoid a square root. When the
            // target is out of range the cooldown is not reset.
            this.performFrostBolt();
            // Set after every in-range attempt, including one where performFrostBolt exits early;
            // calls 1 to 39 return early and the 40th call reaches 0 and attacks.
            this.attackCooldown = 40;
        }
    }

    private void performFrostBolt() {
        if (this.level.f_46443_) return;

        if (VillagerAllyDamageHandler.isAlly(this.target)) {
            // An ally target is dropped from the mage's targeting and takes no damage.
            this.mage.m_6710_(null);
            return;
        }

        // 레벨에 따라 추가 피해량 가산
        float baseDamage = 2.0F;
        // Float division, so level 7 adds 1.4 for 3.4 in total; without level data the damage
        // stays 2.
        float bonusDamage = this.mage.getCapability(LevelDataProvider.LEVEL_DATA)
                .map(data -> data.getLevel() / 5.0F) // 5레벨마다 데미지 1씩 추가
                .orElse(0.0F);
        float finalDamage = baseDamage + bonusDamage;

        // Experience, sound, effect and particles only follow when m_6469_ returns true.
        if (this.target.m_6469_(DamageSource.m_19370_(this.mage), finalDamage)) {
            this.mage.addExperience(finalDamage);
            this.mage.m_5496_(SoundEvents.f_144205_, 1.0F, 1.0F);
            this.target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 * 5, 2)); // 5초, 3단계 구속

            if (this.level instanceof ServerLevel serverLevel) {
                Vec3 start = this.mage.m_146892_();
                Vec3 end = this.target.m_146892_();
                Vec3 direction = end.m_82546_(start).m_82541_();
                // Fifteen particles 0.3 apart span only 4.2 blocks from the mage, whatever the
                // target's distance.
                for (int i = 0; i < 15; i++) {
                    Vec3 particlePos = start.m_82549_(direction.m_82490_(i * 0.3));
                    serverLevel.m_8767_(ParticleTypes.f_175821_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0, 0, 0, 0);
                }
            }
        }
    }
}
