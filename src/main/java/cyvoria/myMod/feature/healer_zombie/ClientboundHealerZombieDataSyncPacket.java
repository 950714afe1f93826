/*
 * Sends a zombie's healer level and healed total to a client, which copies them into that zombie's
 * HEALER_ZOMBIE_DATA capability so client-side code sees the server's values. The id, the level
 * and the float total always travel in that fixed order.
 */
package cyvoria.myMod.feature.healer_zombie;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.network.NetworkEvent;

public class ClientboundHealerZombieDataSyncPacket {
    private final int entityId;
    private final int level;
    private final float totalHealed;

    public ClientboundHealerZombieDataSyncPacket(int entityId, int level, float totalHealed) {
        this.entityId = entityId;
        this.level = level;
        this.totalHealed = totalHealed;
    }

    public ClientboundHealerZombieDataSyncPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.level = buf.readInt();
        this.totalHealed = buf.readFloat();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeInt(level);
        buf.writeFloat(totalHealed);
    }

    public static void handle(ClientboundHealerZombieDataSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // The lookup runs inside enqueueWork rather than directly in handle. If f_91073_ is null,
        // or the id does not resolve to a Zombie carrying the capability, the packet is dropped
        // with no change.
        context.enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ == null) return;
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            if (entity instanceof Zombie zombie) {
                zombie.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).ifPresent(data -> {
                    data.setLevel(msg.level);
                    data.setTotalHealed(msg.totalHealed);
                });
            }
        });
        context.setPacketHandled(true);
    }
}
