/*
 * Registers both healer zombie packets on the shared PacketHandler channel as server-to-client
 * messages, each with its encoder, buf constructor and handler. register must run before either
 * packet is sent.
 */
package cyvoria.myMod.feature.healer_zombie;

import cyvoria.myMod.network.PacketHandler;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;

public class HealerZombieNetwork {
    public static void register() {
        // Ids come from PacketHandler.nextId() in call order, so reordering these calls changes
        // which id each packet gets.
        PacketHandler.INSTANCE.registerMessage(PacketHandler.nextId(),
                ClientboundHealerZombieDataSyncPacket.class,
                ClientboundHealerZombieDataSyncPacket::toBytes,
                ClientboundHealerZombieDataSyncPacket::new,
                ClientboundHealerZombieDataSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        PacketHandler.INSTANCE.registerMessage(PacketHandler.nextId(),
                ClientboundHealerZombieCooldownPacket.class,
                ClientboundHealerZombieCooldownPacket::toBytes,
                ClientboundHealerZombieCooldownPacket::new,
                ClientboundHealerZombieCooldownPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
