package cyvoria.myMod.feature.archer;

import cyvoria.myMod.network.PacketHandler;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;

/**
 * Call once during setup. Each call takes the next id from PacketHandler, so a second call would
 * register the packet again under another id.
 */
public class ArcherNetwork {
    // 패킷을 등록하는 메소드
    public static void register() {
        PacketHandler.INSTANCE.registerMessage(
                PacketHandler.nextId(), // 고유 ID 다음 번호 사용
                ClientboundArcherDataSyncPacket.class, // 등록할 패킷 클래스
                ClientboundArcherDataSyncPacket::toBytes, // encode: 바이트로 변환
                ClientboundArcherDataSyncPacket::new,    // decode: 바이트를 패킷으로 변환
                ClientboundArcherDataSyncPacket::handle, // 패킷을 처리할 메소드
                Optional.of(NetworkDirection.PLAY_TO_CLIENT) // 서버에서 클라이언트로 가는 패킷
        );
        // archer_entity's packet of the same name goes on the same channel under its own id.
        PacketHandler.INSTANCE.registerMessage(
                PacketHandler.nextId(),
                cyvoria.myMod.feature.archer_entity.ClientboundArcherDataSyncPacket.class,
                cyvoria.myMod.feature.archer_entity.ClientboundArcherDataSyncPacket::toBytes,
                cyvoria.myMod.feature.archer_entity.ClientboundArcherDataSyncPacket::new,
                cyvoria.myMod.feature.archer_entity.ClientboundArcherDataSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
