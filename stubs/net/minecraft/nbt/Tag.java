// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.Tag: a saved value.
package net.minecraft.nbt;

public interface Tag {
}
