/*
 * Carries one villager's entity id, level and kill count from server to client as three ints. The
 * read order in the buffer constructor must match the write order in toBytes. On arrival, handle
 * looks the entity up in the client world and overwrites its capability values.
 */
package cyvoria.myMod.feature.archer;

import cyvoria.myMod.feature.archer_entity.ArcherDataProvider;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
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
        this.entityId = buf.readInt();
        this.level = buf.readInt();
        this.kills = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeInt(this.level);
        buf.writeInt(this.kills);
    }

    // 이 패킷을 수신했을 때 실행될 코드
    public static void handle(ClientboundArcherDataSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The lookup and update are queued onto the client's main thread. An id with no loaded
        // entity gives a non-Villager result and is dropped silently.
        context.enqueueWork(() -> {
            // 클라이언트 세계에서 엔티티를 찾음
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof Villager villager) {
                // 찾은 주민의 아처 데이터를 업데이트
                villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                    data.setLevel(msg.level);
                    data.setKills(msg.kills);
                });
            }
        });
        context.setPacketHandled(true);
    }
}
