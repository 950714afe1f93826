// Stand-in for Forge 40's net.minecraftforge.network.PacketDistributor: who a message goes to. In
// this single-player stand-in the one local player tracks every entity, so each target is that player.
package net.minecraftforge.network;

import java.util.function.Supplier;

public class PacketDistributor<T> {
    public static final PacketDistributor<net.minecraft.server.level.ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<net.minecraft.world.entity.Entity> TRACKING_ENTITY = new PacketDistributor<>();
    public static final PacketDistributor<net.minecraft.world.entity.Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();
    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget();
    }

    public PacketTarget noArg() {
        return new PacketTarget();
    }

    public static class PacketTarget {
    }
}
