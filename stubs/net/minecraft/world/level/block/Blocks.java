// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.Blocks: the vanilla blocks mymod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class Blocks {
    public static final Block AIR = new Block(BlockBehaviour.Properties.m_60939_(Material.AIR));
    public static final Block f_50083_ = new Block(BlockBehaviour.Properties.m_60939_(Material.FIRE)); // FIRE
    public static final Block f_50143_ = new Block(BlockBehaviour.Properties.m_60939_(Material.VEGETABLE)); // CARVED_PUMPKIN
}
