// Stand-in for Minecraft 1.18.2's net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket:
// a block entity's update tag on its way to the clients.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public record ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> type, CompoundTag tag) implements Packet {
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) { // create
        return new ClientboundBlockEntityDataPacket(blockEntity.m_58899_(), blockEntity.getType(), blockEntity.m_5995_());
    }
}
