// Stand-in for Minecraft 1.18.2's net.minecraft.network.syncher.EntityDataAccessor: one synced value's slot.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
