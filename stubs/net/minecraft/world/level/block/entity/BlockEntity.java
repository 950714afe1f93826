// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.entity.BlockEntity: the data a
// placed block keeps, saved to and loaded from a tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    private final BlockState blockState;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public BlockPos m_58899_() { // getBlockPos
        return worldPosition;
    }

    public BlockState m_58900_() { // getBlockState
        return blockState;
    }

    public void m_6596_() { // setChanged: the level must save it
        // Only the position is recorded here; Minecraft's setChanged also tells the level and, for
        // a block that is not air, updates neighbours' comparator signals.
        if (level != null) level.changedBlockEntities.add(worldPosition);
    }

    public void m_142466_(CompoundTag tag) { // load
    }

    protected void m_183515_(CompoundTag tag) { // saveAdditional
    }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public CompoundTag m_5995_() { // getUpdateTag
        return new CompoundTag();
    }

    public Packet m_183216_() { // getUpdatePacket
        return null;
    }
}
