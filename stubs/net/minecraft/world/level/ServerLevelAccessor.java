// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.ServerLevelAccessor: a server-side level.
package net.minecraft.world.level;

public interface ServerLevelAccessor {
}
