// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.BaseEntityBlock: a block with a
// block entity, made when it is placed, and maybe a ticker for that entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseEntityBlock extends Block {
    protected BaseEntityBlock(Properties properties) {
        super(properties);
    }

    public abstract BlockEntity m_142194_(BlockPos pos, BlockState state); // newBlockEntity

    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) { // getTicker
        return null;
    }

    /** The ticker, when the block entity's type is the one it was written for; null otherwise. */
    @SuppressWarnings("unchecked")
    protected static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> m_152132_(BlockEntityType<A> type, BlockEntityType<E> expected, BlockEntityTicker<? super E> ticker) { // createTickerHelper
        return expected == type ? (BlockEntityTicker<A>) ticker : null;
    }
}
