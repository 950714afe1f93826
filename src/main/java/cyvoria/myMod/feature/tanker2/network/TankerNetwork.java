/*
 * Registers ClientboundTankerCooldownPacket on the mod's shared PacketHandler channel, connecting
 * its encoder, buffer constructor and handler. register must run before any such packet is sent.
 */
package cyvoria.myMod.feature.tanker2.network;

import cyvoria.myMod.network.PacketHandler;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;

public class TankerNetwork {
    public static void register() {
        // The id comes from PacketHandler.nextId() at the moment register runs. The message is
        // limited to PLAY_TO_CLIENT traffic.
        PacketHandler.INSTANCE.registerMessage(
                PacketHandler.nextId(),
                ClientboundTankerCooldownPacket.class,
                ClientboundTankerCooldownPacket::toBytes,
                ClientboundTankerCooldownPacket::new,
                ClientboundTankerCooldownPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
