/*
 * Carries a healer zombie's entity id and a cooldown length from server to client as two ints in
 * constructor order. On the client it queues HealerZombieRenderer.startCooldown with both values.
 */
package cyvoria.myMod.feature.healer_zombie;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundHealerZombieCooldownPacket {
    private final int healerEntityId;
    private final int cooldownTicks;

    public ClientboundHealerZombieCooldownPacket(int healerEntityId, int cooldownTicks) {
        this.healerEntityId = healerEntityId;
        this.cooldownTicks = cooldownTicks;
    }

    /**
     * Reads the ints in the same order toBytes writes them, so swapping either side would mix up
     * the id and the cooldown.
     */
    public ClientboundHealerZombieCooldownPacket(FriendlyByteBuf buf) {
        this.healerEntityId = buf.readInt();
        this.cooldownTicks = buf.readInt();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(healerEntityId);
        buf.writeInt(cooldownTicks);
    }

    public static void handle(ClientboundHealerZombieCooldownPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            HealerZombieRenderer.startCooldown(msg.healerEntityId, msg.cooldownTicks);
        });
        context.setPacketHandled(true);
    }
}
