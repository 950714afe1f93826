/*
 * Copies a warrior villager's level from the server to clients. The buffer constructor must read
 * entityId and then level, the order toBytes writes them. handle queues work on the client that
 * finds the entity and calls setLevel on its WarriorData, which also recomputes the weapon tier
 * the client renders.
 */
package cyvoria.myMod.feature.warrior;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端数据包：同步服务器上保存的WarriorData等级到客户端
 * 在战士升级或开始被玩家追踪时发送
 */
public class ClientboundWarriorDataSyncPacket {
    private final int entityId;
    private final int level;

    public ClientboundWarriorDataSyncPacket(int entityId, int level) {
        this.entityId = entityId;
        this.level = level;
    }

    // 编码
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeInt(this.level);
    }

    // 解码
    public ClientboundWarriorDataSyncPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.level = buf.readInt();
    }

    // 客户端处理
    public static void handle(ClientboundWarriorDataSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // 在客户端世界中查找实体
            if (Minecraft.m_91087_().f_91073_ == null) return; // no client world (joining or leaving): nothing to update
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(packet.entityId);
            // An entity this client does not know resolves to nothing, so the packet has no effect
            // for players who cannot see the villager.
            if (entity instanceof Villager villager) {
                villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
                    // 使用 setLevel 方法更新等级
                    data.setLevel(packet.level);
                });
            }
        });
        context.setPacketHandled(true);
    }
}
