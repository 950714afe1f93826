/*
 * Tells clients that one villager has just landed an attack, so their copy of its WarriorData
 * starts the attack animation timer. The packet holds only the attacker's entity id: toBytes
 * writes it as an int and the buffer constructor reads it back. Handler.handle queues the lookup
 * onto the client main thread and then starts the timer on the villager's capability.
 */
package cyvoria.myMod.feature.warrior;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

/**
 * 客户端数据包：通知所有客户端“某个战士正在攻击”。
 * 以便于客户端触发对应的攻击动画
 *
 * 数据：
 * - villagerId：攻击者 Villager 的实体 ID
 */
public class ClientboundWarriorAttackPacket {
    private final int villagerId; // 攻击者 Villager 的实体 ID

    // 构造函数：创建包（服务器端发送前）
    public ClientboundWarriorAttackPacket(int villagerId) {
        this.villagerId = villagerId;
    }

    // 解码构造函数：从字节缓冲读取包（客户端接收时）
    public ClientboundWarriorAttackPacket(FriendlyByteBuf buf) {
        this.villagerId = buf.readInt();
    }

    // 编码：将包序列化为字节（与构造函数里的解码读取顺序对应）
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.villagerId);
    }

    // 客户端处理：收到包后回调
    public static class Handler {
        public static void handle(ClientboundWarriorAttackPacket message, Supplier<NetworkEvent.Context> supplier) {
            NetworkEvent.Context context = supplier.get();
            // 运行在客户端主线程，安全地操作游戏世界
            context.enqueueWork(() -> {
                Minecraft mc = Minecraft.m_91087_();
                // With no client level loaded there is nothing to look up, yet the packet is still
                // marked handled below.
                if (mc.f_91073_ != null) {
                    // 根据实体 ID 在客户端世界里查找对应 Villager
                    Entity entity = mc.f_91073_.m_6815_(message.villagerId);
                    // An id that is unknown on this client, or that belongs to a non-villager, is
                    // ignored.
                    if (entity instanceof Villager villager) {
                        // 给 Villager 附加的 WarriorData 开启“攻击动画”计时
                        villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(WarriorData::startAttackAnimation);
                    }
                }
            });
            context.setPacketHandled(true);
        }
    }
}
