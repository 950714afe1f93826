// Stand-in for Forge 40's net.minecraftforge.network.simple.SimpleChannel: messages registered by
// id; a sent one is encoded to bytes, decoded anew and handed to its handler on the client side.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    /** Every message delivered, in order: what went to the client. */
    public final List<Object> delivered = new ArrayList<>();

    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    /**
     * The direction is ignored here; Forge uses it to limit which side handles the message.
     */
    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (byId.containsKey(id)) throw new IllegalArgumentException("Message id " + id + " registered twice");
        Message<M> message = new Message<>(id, encoder, decoder, handler);
        byClass.put(type, message);
        byId.put(id, message);
    }

    public boolean isRegistered(Class<?> type) {
        return byClass.containsKey(type);
    }

    /**
     * The target is ignored: the message is encoded, decoded and handled at once on this thread,
     * where Forge sends it over the network.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> registered = (Message<M>) byClass.get(message.getClass());
        if (registered == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(registered.id());
        registered.encoder().accept(message, buf);
        Message<M> received = (Message<M>) byId.get(buf.readInt());
        M decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.handler().accept(decoded, () -> context);
        delivered.add(decoded);
    }
}
