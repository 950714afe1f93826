/*
 * Opens the mod's one channel, mymod:main, and numbers its messages.
 */
package cyvoria.myMod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    /**
     * Client and server each accept only an exact match of this string.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("mymod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    private static int id = 0;

    /**
     * Returns the current value and then increments it, so the first id is 0.
     */
    public static int nextId() {
        return id++;
    }
}
