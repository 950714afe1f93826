// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.entity.BlockEntityType: a block
// entity's type (its block makes the block entity here).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { // of
            return new Builder<>();
        }

        /** The data fixer type is not used here. */
        public BlockEntityType<T> m_58966_(Object dataType) { // build
            return new BlockEntityType<>();
        }
    }
}
