/*
 * Registers the level sync packet on the shared channel with its encoder, buffer constructor and
 * handler, and limits it to server-to-client traffic.
 */
package cyvoria.myMod.network;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;

public class LevelingVillagerNetwork {
    public static void register() {
        PacketHandler.INSTANCE.registerMessage(
                PacketHandler.nextId(),
                ClientboundLevelDataSyncPacket.class,
                ClientboundLevelDataSyncPacket::toBytes,
                ClientboundLevelDataSyncPacket::new,
                ClientboundLevelDataSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
