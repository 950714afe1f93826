// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: a new
// hit makes the attacker the target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob);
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
    }
}
