// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.BlockState: a placed block (no block properties here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean m_60795_() { // isAir
        return block == Blocks.AIR;
    }

    @Override
    public String toString() {
        return "BlockState{" + block + "}";
    }
}
