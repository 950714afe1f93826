// Stand-in for Minecraft 1.18.2's net.minecraft.network.protocol.Packet: something sent to the other side.
package net.minecraft.network.protocol;

public interface Packet {
}
