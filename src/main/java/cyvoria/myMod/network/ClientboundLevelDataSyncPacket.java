/*
 * Carries an entity's level and experience from the server to the client. toBytes writes the
 * fields, the buffer constructor reads them back, and handle copies them into the LEVEL_DATA
 * capability of the matching client entity.
 */
package cyvoria.myMod.network;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundLevelDataSyncPacket {
    private final int entityId;
    private final int level;
    private final float experience;

    public ClientboundLevelDataSyncPacket(int entityId, int level, float experience) {
        this.entityId = entityId;
        this.level = level;
        this.experience = experience;
    }

    /**
     * Reads must follow the write order in toBytes (int, int, float, 12 bytes in all), or the
     * fields come out scrambled.
     */
    public ClientboundLevelDataSyncPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.level = buf.readInt();
        this.experience = buf.readFloat();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(level);
        buf.writeFloat(experience);
    }

    public static void handle(ClientboundLevelDataSyncPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued to run on the main game thread rather than the network thread.
        context.enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            // If the client has no entity with this id, or the entity lacks the capability, the
            // update is dropped.
            if (entity != null) {
                entity.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
                    data.setLevel(msg.level);
                    data.setExperience(msg.experience);
                });
            }
        });
        context.setPacketHandled(true);
    }
}
