/*
 * Carries an archer's entity id, level and kills from server to client as three ints, written by
 * toBytes and read back in the same order by the buffer constructor. handle applies the values on
 * the client's work queue to the matching ArcherEntity's ArcherData. It does nothing if the id
 * does not resolve to an archer.
 */
package cyvoria.myMod.feature.archer_entity;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundArcherDataSyncPacket {
    private final int entityId;
    private final int level;
    private final int kills;

    public ClientboundArcherDataSyncPacket(int entityId, int level, int kills) {
        this.entityId = entityId;
        this.level = level;
        this.kills = kills;
    }

    public ClientboundArcherDataSyncPacket(FriendlyByteBuf buf) {
        // The read order must mirror toBytes (entity id, level, kills), or the fields would swap.
        this.entityId = buf.readInt();
        this.level = buf.readInt();
        this.kills = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeInt(this.level);
        buf.writeInt(this.kills);
    }

    public static void handle(ClientboundArcherDataSyncPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork runs the entity lookup and the data writes on the client's main thread
        // instead of the network thread that delivers the packet.
        context.enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof ArcherEntity archer) {
                archer.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                    data.setLevel(msg.level);
                    data.setKills(msg.kills);
                });
            }
        });
        context.setPacketHandled(true);
    }
}
