/*
 * Copies a healer's level and cumulative heal total, keyed by entity id, from the server into the
 * client's HealerData. Fields travel as int, int, float, read back in that same order. The queued
 * handler looks up the entity by id and changes data only when it is a Villager carrying the
 * healer capability. Any other entity, or a missing capability, leaves everything unchanged.
 */
package cyvoria.myMod.feature.healer;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

/**
 * 서버가 클라이언트에게 힐러의 최신 데이터를 동기화하는 패킷
 */
public class ClientboundHealerDataSyncPacket {
    private final int entityId;
    private final int level;
    private final float totalHealed;

    public ClientboundHealerDataSyncPacket(int entityId, int level, float totalHealed) {
        this.entityId = entityId;
        this.level = level;
        this.totalHealed = totalHealed;
    }

    public ClientboundHealerDataSyncPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.level = buf.readInt();
        // The total is read as a float, so fractional heal totals survive the round trip.
        this.totalHealed = buf.readFloat();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(level);
        buf.writeFloat(totalHealed);
    }

    public static void handle(ClientboundHealerDataSyncPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof Villager) {
                Villager villager = (Villager) entity;
                // HealerData offers no setter for the total, so the lambda adds the difference
                // instead. A client value of 12 with a server value of 20 adds 8.
                villager.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY).ifPresent(healerData -> {
                    // 클라이언트 측 데이터를 서버로부터 받은 최신 정보로 업데이트
                    healerData.setLevel(msg.level);
                    // 차이만큼 더해 서버의 누적 힐량과 같게 맞춤
                    healerData.addHealedAmount(msg.totalHealed - healerData.getTotalHealed());
                });
            }
        });
        context.setPacketHandled(true);
    }
}
