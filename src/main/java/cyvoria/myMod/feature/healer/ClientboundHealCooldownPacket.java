/*
 * Carries a healer's entity id and a cooldown length in ticks from server to client. The buffer
 * constructor reads the two ints in the same order toBytes writes them. handle queues the update
 * with enqueueWork, where it is passed to HealerRenderer.startCooldown.
 */
package cyvoria.myMod.feature.healer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * 서버가 클라이언트에게 특정 힐러의 힐링 쿨타임을 알리는 패킷
 */
public class ClientboundHealCooldownPacket {
    private final int healerEntityId;
    private final int cooldownTicks;

    public ClientboundHealCooldownPacket(int healerEntityId, int cooldownTicks) {
        this.healerEntityId = healerEntityId;
        this.cooldownTicks = cooldownTicks;
    }

    public ClientboundHealCooldownPacket(FriendlyByteBuf buf) {
        this.healerEntityId = buf.readInt();
        this.cooldownTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(healerEntityId);
        buf.writeInt(cooldownTicks);
    }

    public static void handle(ClientboundHealCooldownPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The packet is marked handled right after the work is queued, not after the queued work
        // has run.
        context.enqueueWork(() -> {
            // 클라이언트 측에서는 HealerRenderer에 쿨타임 정보를 전달
            HealerRenderer.startCooldown(msg.healerEntityId, msg.cooldownTicks);
        });
        context.setPacketHandled(true);
    }
}
