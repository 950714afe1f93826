// Stand-in for Minecraft 1.18.2's net.minecraft.world.DifficultyInstance: the difficulty where a mob
// spawns (nothing here reads it).
package net.minecraft.world;

public class DifficultyInstance {
}
