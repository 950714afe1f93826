// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: a new
// hit makes the attacker the target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;
    private boolean alertOthers;

    /**
     * The classes to ignore are dropped, so any attacker becomes the target, whereas vanilla skips
     * attackers of those classes.
     */
    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
    }

    public HurtByTargetGoal m_26044_(Class<?>... exceptions) { // setAlertOthers
        alertOthers = true;
        return this;
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.m_142581_();
        return attacker != null && attacker.m_6084_() && f_26135_.lastHurtByMobTimestamp() != timestamp;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_142581_());
        timestamp = f_26135_.lastHurtByMobTimestamp();
        if (alertOthers) {
            double range = getFollowDistance();
            for (Mob other : f_26135_.f_19853_.m_45976_(f_26135_.getClass(), f_26135_.m_142469_().m_82377_(range, 10, range))) {
                if (other != f_26135_ && other.m_5448_() == null) other.m_6710_(f_26135_.m_5448_());
            }
        }
    }
}
