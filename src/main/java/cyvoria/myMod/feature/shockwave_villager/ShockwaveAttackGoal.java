/*
 * Gives a ShockwaveVillagerEntity a cooldown-gated area attack. m_8036_ checks the villager's
 * current target, the cooldown and the distance, and m_8056_ resets the cooldown, plays a sound
 * and a particle, then damages and knocks back each qualifying living entity in a box stretched
 * toward the target. The cooldown field is shared by the two: m_8056_ sets it and m_8036_ counts
 * it down. m_8045_ returns false unconditionally, and m_8041_ clears the flag that m_8056_ sets on
 * the villager.
 */
package cyvoria.myMod.feature.shockwave_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ShockwaveAttackGoal extends Goal {
    private final ShockwaveVillagerEntity villager;
    private final double attackDamage;
    private final int attackCooldown;
    private final float attackRangeSquare;
    private int cooldown;

    public ShockwaveAttackGoal(ShockwaveVillagerEntity villager, double attackDamage, int attackCooldown, float attackRange) {
        this.villager = villager;
        this.attackDamage = attackDamage;
        this.attackCooldown = attackCooldown;
        // Stored squared so m_8036_ can compare it to a squared distance without a square root; a
        // range of 12 gives 144.
        this.attackRangeSquare = attackRange * attackRange;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = this.villager.m_5448_();
        if (target == null || !target.m_6084_()) return false;
        // The countdown only advances on calls where a live target exists, so with no target the
        // cooldown stays frozen.
        if (this.cooldown > 0) {
            this.cooldown--;
            return false;
        }
        // Example with range 12: a target 10 blocks away gives 100, which is under 144, so the
        // check passes.
        return this.villager.m_20280_(target) < this.attackRangeSquare;
    }

    @Override
    public boolean m_8045_() {
        return false;
    }

    @Override
    public void m_8056_() {
        // Reset before the null check below, so a start that finds no target still costs a full
        // cooldown.
        this.cooldown = this.attackCooldown;
        this.villager.m_21561_(true);
        LivingEntity target = this.villager.m_5448_();
        if (target == null) return;

        this.villager.m_21563_().m_24946_(target.m_20185_(), target.m_20188_(), target.m_20189_());
        this.villager.f_19853_.m_6263_(null, this.villager.m_20185_(), this.villager.m_20186_(), this.villager.m_20189_(),
                SoundEvents.f_12317_, this.villager.m_5720_(), 1.0F, 1.0F);

        if (this.villager.f_19853_ instanceof ServerLevel serverLevel) {
            Vec3 particlePos = this.villager.m_20182_().m_82520_(0, this.villager.m_20192_() * 0.5, 0);
            serverLevel.m_8767_(ParticleTypes.f_123766_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                    1, 0, 0, 0, 0);
        }

        Vec3 directionToTarget = target.m_20182_().m_82546_(this.villager.m_20182_()).m_82541_();
        // The box reach is fixed here at 10 and does not come from the constructor's attackRange.
        float range = 10.0F;
        AABB attackBox = this.villager.m_142469_().m_82363_(
                directionToTarget.f_82479_ * range,
                directionToTarget.f_82480_ * range,
                directionToTarget.f_82481_ * range
        ).m_82377_(1.0, 1.0, 1.0);

        // Any entity in the box can be hit, not only the target, except the villager itself,
        // allies, and entities that fail m_6084_ or m_142582_.
        List<LivingEntity> targets = this.villager.f_19853_.m_6443_(LivingEntity.class, attackBox, entity ->
                entity != this.villager &&
                        !VillagerAllyDamageHandler2.isAlly(entity) &&
                        entity.m_6084_() &&
                        this.villager.m_142582_(entity)
        );

        int pushedCount = 0;
        for (LivingEntity entityToAttack : targets) {
            entityToAttack.m_6469_(DamageSource.m_19370_(this.villager), (float) this.attackDamage);
            double knockbackStrength = 1.8;
            double verticalStrength = 0.5;
            // Each hit entity is pushed along the direction to the main target, not away from the
            // villager; a target due east gives (1.8, 0.5, 0).
            entityToAttack.m_5997_(
                    directionToTarget.f_82479_ * knockbackStrength,
                    verticalStrength,
                    directionToTarget.f_82481_ * knockbackStrength
            );
            pushedCount++;
        }

        // One experience point per entity in the list, counted whether or not its m_6469_ call
        // dealt damage.
        if (pushedCount > 0) this.villager.addExperience(pushedCount);
    }

    @Override
    public void m_8041_() {
        this.villager.m_21561_(false);
    }
}
