// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.RangedAttackGoal: with a live
// target, walks toward it until within the radius, then shoots (m_6504_) once each interval.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

import java.util.EnumSet;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadius;
    private int attackTime = -1;

    public RangedAttackGoal(RangedAttackMob mob, double speedModifier, int attackInterval, float attackRadius) {
        this.rangedAttackMob = mob;
        this.mob = (Mob) mob;
        this.speedModifier = speedModifier;
        this.attackInterval = attackInterval;
        this.attackRadius = attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        attackTime = -1;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        double distanceSqr = mob.m_20280_(target);
        boolean inRange = distanceSqr <= attackRadius * attackRadius;
        if (inRange) mob.m_21573_().m_26573_();
        else mob.m_21573_().m_5624_(target, speedModifier);
        mob.m_21563_().m_148051_(target);
        if (attackTime < 0) attackTime = attackInterval;
        // No line-of-sight check is made here. Vanilla stops walking and shoots only when the mob
        // can see the target, and it scales the next interval with distance between a minimum and
        // a maximum.
        if (--attackTime == 0 && inRange) {
            rangedAttackMob.m_6504_(target, (float) Math.min(1, Math.max(0.1, Math.sqrt(distanceSqr) / attackRadius)));
            attackTime = attackInterval;
        } else if (attackTime == 0) {
            attackTime = 1;
        }
    }
}
