// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.RenderShape: how a block is drawn.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, MODEL
}
