// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.AvoidEntityGoal: idle, it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier, double sprintSpeedModifier) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
