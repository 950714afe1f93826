// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.MeleeAttackGoal: walk to the
// target and hit it when in reach, once every 20 ticks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

import java.util.EnumSet;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_; // mob
    private final double speedModifier;
    private int ticksUntilNextAttack;

    /**
     * followingTargetEvenIfNotSeen is ignored here, though vanilla uses it in deciding whether the
     * goal goes on.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = f_25540_.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8056_() {
        f_25540_.m_21573_().m_5624_(f_25540_.m_5448_(), speedModifier);
        ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        f_25540_.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = f_25540_.m_5448_();
        if (target == null) return;
        f_25540_.m_21563_().m_148051_(target);
        f_25540_.m_21573_().m_5624_(target, speedModifier);
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        m_6739_(target, f_25540_.m_20280_(target));
    }

    protected void m_6739_(LivingEntity enemy, double distToEnemySqr) { // checkAndPerformAttack
        if (distToEnemySqr <= getAttackReachSqr(enemy) && ticksUntilNextAttack <= 0) {
            ticksUntilNextAttack = 20;
            f_25540_.doHurtTarget(enemy);
        }
    }

    protected double getAttackReachSqr(LivingEntity enemy) {
        return f_25540_.getBbWidth() * 2 * f_25540_.getBbWidth() * 2 + enemy.getBbWidth();
    }

    protected int m_25565_() { // getTicksUntilNextAttack
        return ticksUntilNextAttack;
    }
}
