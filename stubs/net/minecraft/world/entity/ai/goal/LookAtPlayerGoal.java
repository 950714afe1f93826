// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.LookAtPlayerGoal: idle, it never starts here.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAt, float distance) {
    }

    @Override
    public boolean m_8036_() {
        return false;
    }
}
