// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    /**
     * Each block has just this one state here, unlike Minecraft, which builds a block's states
     * from its properties.
     */
    private final BlockState defaultState = new BlockState(this);

    public Block(Properties properties) {
        super(properties);
    }

    public BlockState m_49966_() { // defaultBlockState
        return defaultState;
    }
}
