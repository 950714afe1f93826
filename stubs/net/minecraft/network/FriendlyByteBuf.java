// Stand-in for Minecraft 1.18.2's net.minecraft.network.FriendlyByteBuf: a packet's bytes, over netty's ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps netty's ByteBuf, unlike Minecraft's, which extends ByteBuf.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public int readInt() {
        return source.readInt();
    }

    public ByteBuf writeInt(int value) {
        return source.writeInt(value);
    }

    public float readFloat() {
        return source.readFloat();
    }

    public ByteBuf writeFloat(float value) {
        return source.writeFloat(value);
    }
}
