// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.MobSpawnType: why a mob was spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    SPAWNER, SPAWN_EGG, COMMAND
}
