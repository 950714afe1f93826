// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.memory.MemoryStatus: what a behaviour needs of a memory.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus {
    VALUE_PRESENT,
    VALUE_ABSENT
}
