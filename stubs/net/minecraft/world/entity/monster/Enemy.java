// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.monster.Enemy: marks hostile mobs.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
