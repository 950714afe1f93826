// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.memory.WalkTarget: where to walk and how fast (the walk goes all the way there).
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class WalkTarget {
    private final PositionTracker target;
    private final float speedModifier;

    public WalkTarget(PositionTracker target, float speedModifier, int closeEnoughDist) {
        this.target = target;
        this.speedModifier = speedModifier;
    }

    public PositionTracker m_26420_() { // getTarget
        return target;
    }

    public float getSpeedModifier() {
        return speedModifier;
    }
}
