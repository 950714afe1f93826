package cyvoria.myMod.feature.juggernaut;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client snapshot of one juggernaut's level, damage progress, taunt cooldown and
 * temporary armor.
 */
public class ClientboundJuggernautDataPacket {
    private final int entityId;
    private final int level;
    private final float damageTaken;
    private final int tauntCooldownTicks;
    private final float tempArmor;

    // 생성자: 서버에서 보낼 모든 데이터를 받습니다.
    public ClientboundJuggernautDataPacket(int entityId, int level, float damageTaken, int tauntCooldownTicks, float tempArmor) {
        this.entityId = entityId;
        this.level = level;
        this.damageTaken = damageTaken;
        this.tauntCooldownTicks = tauntCooldownTicks;
        this.tempArmor = tempArmor;
    }

    // 디코더: 네트워크 버퍼에서 데이터 읽기
    public ClientboundJuggernautDataPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.level = buf.readInt();
        this.damageTaken = buf.readFloat();
        this.tauntCooldownTicks = buf.readInt();
        this.tempArmor = buf.readFloat();
    }

    // 인코더: 네트워크 버퍼에 데이터 쓰기
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeInt(this.level);
        buf.writeFloat(this.damageTaken);
        buf.writeInt(this.tauntCooldownTicks);
        buf.writeFloat(this.tempArmor);
    }

    // 핸들러: 클라이언트에 수신된 패킷을 처리합니다.
    public static void handle(ClientboundJuggernautDataPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued work runs later, so the packet is marked handled below without waiting for it.
        context.enqueueWork(() -> {
            if (Minecraft.m_91087_().f_91073_ == null) return; // no client world (joining or leaving): nothing to update
            Entity entity = Minecraft.m_91087_().f_91073_.m_6815_(msg.entityId);
            // An id that does not resolve to a Villager is ignored, as is every packet for a
            // villager without the capability.
            if (entity instanceof Villager villager) {
                // 클라이언트의 Capability 업데이트
                villager.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).ifPresent(data -> {
                    data.setLevel(msg.level);
                    // Adding the difference leaves the client's value equal to msg.damageTaken,
                    // e.g. client 3, server 7 adds 4.
                    data.addDamageTaken(msg.damageTaken - data.getDamageTaken()); // 차이만큼 더함
                });

                // 클라이언트의 JuggernautRenderer 데이터 업데이트
                // Only the taunt's own packets carry a cooldown; a hit's packet sends 0 for both and
                // must not wipe the taunt shown.
                if (msg.tauntCooldownTicks > 0) {
                    JuggernautRenderer.startCooldown(msg.entityId, msg.tauntCooldownTicks);
                    JuggernautRenderer.setTempArmor(msg.entityId, msg.tempArmor);
                }
            }
        });
        context.setPacketHandled(true);
    }
}
