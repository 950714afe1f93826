package cyvoria.myMod.feature.juggernaut;

import cyvoria.myMod.network.PacketHandler;

import java.util.Optional;

import net.minecraftforge.network.NetworkDirection;

/**
 * 주거너트 기능 관련 패킷을 등록하는 클래스
 */
public class JuggernautNetwork {

    /**
     * 주거너트 기능의 패킷을 PacketHandler에 등록합니다.
     */
    public static void register() {
        // 서버 -> 클라이언트
        PacketHandler.INSTANCE.registerMessage(
                PacketHandler.nextId(),
                ClientboundJuggernautDataPacket.class,
                ClientboundJuggernautDataPacket::toBytes,
                ClientboundJuggernautDataPacket::new,
                ClientboundJuggernautDataPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
