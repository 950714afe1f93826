// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.PanicGoal: once after each hurt
// by a mob (or while it burns) the mob runs at its speed to a random spot within 5 blocks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

import java.util.EnumSet;

public class PanicGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private int panickedFor = -1;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_142581_() != null && mob.lastHurtByMobTimestamp() != panickedFor || mob.getRemainingFireTicks() > 0;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        panickedFor = mob.lastHurtByMobTimestamp();
        mob.m_21573_().m_26519_(mob.m_20185_() + mob.m_21187_().nextInt(11) - 5, mob.m_20186_(),
                mob.m_20189_() + mob.m_21187_().nextInt(11) - 5, speedModifier);
    }
}
