/*
 * Carries an entity id and a cooldown tick count from server to client, and on arrival starts that
 * cooldown in TankerVillagerRenderer's shared map. The buffer constructor and toBytes must keep
 * the same field order, two ints each way.
 */
package cyvoria.myMod.feature.tanker2.network;

import cyvoria.myMod.feature.tanker2.TankerVillagerRenderer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundTankerCooldownPacket {
    private final int entityId;
    private final int cooldownTicks;

    public ClientboundTankerCooldownPacket(int entityId, int cooldownTicks) {
        this.entityId = entityId;
        this.cooldownTicks = cooldownTicks;
    }

    public ClientboundTankerCooldownPacket(final FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.cooldownTicks = buffer.readInt();
    }

    public void toBytes(final FriendlyByteBuf buffer) {
        buffer.writeInt(this.entityId);
        buffer.writeInt(this.cooldownTicks);
    }

    public static void handle(final ClientboundTankerCooldownPacket message, final Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork moves the map update off the network thread and onto the client's main
        // thread. startCooldown ignores counts of zero or less.
        context.enqueueWork(() -> {
            // 클라이언트에서 실행되는 코드
            TankerVillagerRenderer.startCooldown(message.entityId, message.cooldownTicks);
        });
        // The packet is marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
