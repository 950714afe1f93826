/*
 * Registers the warrior sync and attack packets on the shared channel, and sends any registered
 * message either to one player or to all clients tracking an entity.
 */
package cyvoria.myMod.feature.warrior;

import cyvoria.myMod.network.PacketHandler;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

public class WarriorNetwork {
    /**
     * Ids come from PacketHandler.nextId in call order, so both sides must register these in the
     * same sequence. Both packets travel server to client only.
     */
    public static void register() {
        PacketHandler.INSTANCE.registerMessage(PacketHandler.nextId(),
                ClientboundWarriorDataSyncPacket.class,
                ClientboundWarriorDataSyncPacket::toBytes,
                ClientboundWarriorDataSyncPacket::new,
                ClientboundWarriorDataSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // The attack packet decodes through its constructor, like the sync packet, but is handled
        // by the static method on its nested Handler class.
        PacketHandler.INSTANCE.registerMessage(PacketHandler.nextId(),
                ClientboundWarriorAttackPacket.class,
                ClientboundWarriorAttackPacket::toBytes,
                ClientboundWarriorAttackPacket::new,
                ClientboundWarriorAttackPacket.Handler::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // Reaches only this player's connection.
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static <MSG> void sendToAllTracking(MSG message, Entity entity) {
        // TRACKING_ENTITY covers players whose clients track the entity; if the entity is itself a
        // player, that player is not included.
        PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), message);
    }
}
