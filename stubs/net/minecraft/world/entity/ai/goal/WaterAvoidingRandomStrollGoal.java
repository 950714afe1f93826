// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal: idle, it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
