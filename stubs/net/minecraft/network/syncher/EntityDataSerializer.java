// Stand-in for Minecraft 1.18.2's net.minecraft.network.syncher.EntityDataSerializer: the kind of a synced value.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
