/*
 * Wires a custom mob into Forge: on the mod bus it registers the attribute set for
 * SKELETON_HORSEMAN_ZOMBIE and, on the client only, its renderer; on the Forge bus it turns damage
 * into experience for that mob. Each hurt event is credited to a SkeletonHorsemanZombieEntity when
 * it is the attacker, or when the direct attacker is an arrow owned by one, and the event's damage
 * amount is passed to addExperience unchanged.
 */
package cyvoria.myMod.feature.skeleton_horseman_zombie;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SkeletonHorsemanZombieEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Binds the attribute set built by createAttributes to this entity type; the type comes
        // from the deferred holder's get(), so this relies on that type being registered by the
        // time the event fires.
        event.put(SkeletonHorsemanZombieEntityTypeInit.SKELETON_HORSEMAN_ZOMBIE.get(), SkeletonHorsemanZombieEntity.createAttributes().m_22265_());
    }

    // 클라이언트 전용 이벤트
    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // 이 엔티티를 위해 SkeletonHorsemanZombieRenderer를 사용하라고 지시
            event.registerEntityRenderer(SkeletonHorsemanZombieEntityTypeInit.SKELETON_HORSEMAN_ZOMBIE.get(), SkeletonHorsemanZombieRenderer::new);
        }
    }

    // 서버 & 클라이언트 공용 이벤트 (Forge 버스)
    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            if (event.getEntityLiving().m_183503_().m_5776_()) return;

            DamageSource source = event.getSource();
            Entity attacker = source.m_7639_();
            Entity directAttacker = source.m_7640_(); // 화살로 쏜 경우 '화살'을 가져옴.

            // Stays null for any other damage, such as hits from other mobs or arrows with a
            // different owner, and then no experience is given.
            SkeletonHorsemanZombieEntity rider = null;

            // 기수가 직접 공격자이거나, 기수가 쏜 화살로 피해를 준 경우
            if (attacker instanceof SkeletonHorsemanZombieEntity) {
                rider = (SkeletonHorsemanZombieEntity) attacker;
            } else if (directAttacker instanceof AbstractArrow arrow && arrow.m_37282_() instanceof SkeletonHorsemanZombieEntity) {
                rider = (SkeletonHorsemanZombieEntity) arrow.m_37282_();
            }

            if (rider != null) {
                // For example, an arrow hit carrying 6.0 adds 6.0 experience to the mob that fired
                // it.
                rider.addExperience(event.getAmount());
            }
        }
    }
}
