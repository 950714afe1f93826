/*
 * A villager goal that spins the villager in place and strikes nearby living entities once per
 * use. m_8036_ requires level 5 or more, a spin cooldown at or below zero and a non-null m_5448_.
 * m_8056_ sets a 12-tick counter and a cooldown of 100, then calls m_26573_ on m_21573_. m_8037_
 * turns the body 30 degrees per tick and applies damage on a single tick.
 */
package cyvoria.myMod.feature.warrior;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;

public class WarriorSpinAttackGoal extends Goal {
    private final Villager villager;
    private final WarriorData warriorData;
    private int spinTicks;

    public WarriorSpinAttackGoal(Villager villager, WarriorData data) {
        this.villager = villager;
        this.warriorData = data;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return warriorData.getLevel() >= 5 && warriorData.getSpinAttackCooldown() <= 0 && villager.m_5448_() != null;
    }

    @Override
    public void m_8056_() {
        this.spinTicks = 12; // 약 0.6초 동안 회전
        this.warriorData.setSpinAttackCooldown(100); // 5초 쿨다운
        this.villager.m_21573_().m_26573_(); // 이동 멈춤
    }

    @Override
    public boolean m_8045_() {
        return this.spinTicks > 0;
    }

    @Override
    public void m_8041_() {
        this.spinTicks = 0;
    }

    @Override
    public void m_8037_() {
        // The counter is decremented before the check, so a start of 12 gives 11 turning ticks (11
        // down to 1). When it reaches 0 the tick does nothing and m_8045_ ends the goal.
        --this.spinTicks;
        if (this.spinTicks <= 0) return;

        // 빠르게 회전
        this.villager.f_20883_ += 30.0F;
        this.villager.f_20885_ = this.villager.f_20883_;

        // One hit per spin, and only when the level is a ServerLevel.
        if (this.spinTicks == 2) { // 공격이 적용되는 틱
            if (this.villager.f_19853_ instanceof ServerLevel serverLevel) {
                this.villager.m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);
                serverLevel.m_8767_(ParticleTypes.f_123766_, this.villager.m_20185_(), this.villager.m_20227_(0.5D), this.villager.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);

                AABB aabb = this.villager.m_142469_().m_82400_(3.0D); // 3블록 반경
                List<LivingEntity> targets = this.villager.f_19853_.m_6443_(LivingEntity.class, aabb, (target) -> {
                    return target != this.villager && !this.villager.m_7307_(target) && target.m_6084_();
                });

                for (LivingEntity target : targets) {
                    // Each target takes the villager's f_22281_ attribute value once; the warrior
                    // level does not scale it.
                    target.m_6469_(DamageSource.m_19370_(this.villager), (float) this.villager.m_21204_().m_22181_(Attributes.f_22281_));
                }
            }
        }
    }
}
