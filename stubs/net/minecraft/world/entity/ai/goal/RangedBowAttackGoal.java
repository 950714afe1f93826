// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.RangedBowAttackGoal: with a bow in
// hand and a live target, walks toward it until within the radius, then shoots (m_6504_) once each interval,
// drawn for that interval.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

import java.util.EnumSet;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final float attackRadius;
    private int attackTime;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadius = attackRadius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_21205_().m_41720_() instanceof BowItem;
    }

    @Override
    public void m_8056_() {
        attackTime = attackIntervalMin;
    }

    @Override
    public void m_8041_() {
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
        if (--attackTime <= 0 && inRange) {
            mob.m_6504_(target, BowItem.m_40661_(attackIntervalMin));
            attackTime = attackIntervalMin;
        }
    }
}
