/*
 * Gives every IRegeneratingMob a periodic regeneration step on the logical server. When f_19797_
 * is a multiple of 100 and m_21223_ is below m_21233_, it calls m_5634_ with 5 and sends 10
 * particles through the ServerLevel at the coordinates from m_20185_, m_20227_(0.5) and m_20189_.
 */
package cyvoria.myMod.feature.inheritance;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * IRegeneratingMob 인터페이스를 구현한 모든 엔티티의 회복 로직을 담당합니다.
 */
@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RegenerationEventHandler {

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        final LivingEntity entity = event.getEntityLiving();
        final Level level = entity.f_19853_;

        // 서버 사이드에서만 실행되도록 보장
        if (level.f_46443_) return;

        // IRegeneratingMob이면 100틱마다, 체력이 최대치 미만일 때만 회복합니다.
        if (entity instanceof IRegeneratingMob && entity.f_19797_ % 100 == 0 && entity.m_21223_() < entity.m_21233_()) {

            entity.m_5634_(5.0f);

            // The pattern match yields the ServerLevel type that m_8767_ is called on. A level
            // that is not one still gets the m_5634_ call, just without particles.
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123748_,
                        entity.m_20185_(), entity.m_20227_(0.5), entity.m_20189_(),
                        10,
                        0.5, 0.5, 0.5,
                        0.1);
            }
        }
    }
}
