// Stand-in for Forge 40's net.minecraftforge.network.NetworkEvent: the context a message handler gets.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The receiving side's main thread is this one: the work runs now. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
