package cyvoria.myMod.feature.healer;

import cyvoria.myMod.network.PacketHandler;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;

public class HealerNetwork {
    /**
     * Both packets take their ids from nextId(). The registration order must be the same on client
     * and server, and reordering shifts the ids.
     */
    public static void register() {
        // 서버 -> 클라이언트: 데이터 동기화 패킷 등록
        PacketHandler.INSTANCE.registerMessage(PacketHandler.nextId(),
                ClientboundHealerDataSyncPacket.class,
                ClientboundHealerDataSyncPacket::toBytes,
                ClientboundHealerDataSyncPacket::new,
                ClientboundHealerDataSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));

        // 서버 -> 클라이언트: 쿨타임 동기화 패킷 등록
        PacketHandler.INSTANCE.registerMessage(PacketHandler.nextId(),
                ClientboundHealCooldownPacket.class,
                ClientboundHealCooldownPacket::toBytes,
                ClientboundHealCooldownPacket::new,
                ClientboundHealCooldownPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
