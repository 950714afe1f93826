// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.target.TargetGoal: keeps a
// live target within follow range, drops it on stop.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

import java.util.EnumSet;

public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_; // mob

    protected TargetGoal(Mob mob) {
        this.f_26135_ = mob;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double getFollowDistance() {
        AttributeInstance range = f_26135_.m_21051_(Attributes.f_22277_);
        return range == null ? 16 : range.getValue();
    }

    /**
     * Checks only liveness and range; vanilla also drops allies, invulnerable players and targets
     * unseen too long.
     */
    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        return target != null && target.m_6084_() && f_26135_.m_20280_(target) <= getFollowDistance() * getFollowDistance();
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
    }
}
