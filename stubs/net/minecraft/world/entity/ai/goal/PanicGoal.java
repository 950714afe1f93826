// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.PanicGoal: idle, it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    public PanicGoal(PathfinderMob mob, double speedModifier) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
