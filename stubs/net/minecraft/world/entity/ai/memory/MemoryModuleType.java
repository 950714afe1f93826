// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.memory.MemoryModuleType: the memories mymod names.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.ai.behavior.PositionTracker;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> f_26370_ = new MemoryModuleType<>("walk_target"); // WALK_TARGET
    public static final MemoryModuleType<PositionTracker> f_26371_ = new MemoryModuleType<>("look_target"); // LOOK_TARGET
    public static final MemoryModuleType<AgeableMob> f_26375_ = new MemoryModuleType<>("breed_target"); // BREED_TARGET
    public static final MemoryModuleType<NearestVisibleLivingEntities> f_148205_ = new MemoryModuleType<>("nearest_visible_living_entities"); // NEAREST_VISIBLE_LIVING_ENTITIES
    private final String name;

    private MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Gives the bare name; vanilla gives the registry key, with its minecraft namespace.
        return name;
    }
}
