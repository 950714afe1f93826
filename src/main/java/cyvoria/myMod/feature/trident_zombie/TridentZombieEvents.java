/*
 * Connects the mob to the game through three listeners. On the mod bus, registerAttributes
 * attaches the attributes from TridentZombieEntity.createAttributes to the registered type, and a
 * client-only nested class registers TridentZombieRenderer. On the Forge bus, a hurt handler
 * zeroes damage from tridents thrown by a TridentZombieEntity at zombies and allies, and turns the
 * other damage the mob deals into experience. The friendly-fire check returns before experience is
 * counted, so zeroed hits earn nothing.
 */
package cyvoria.myMod.feature.trident_zombie;

import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TridentZombieEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(TridentZombieEntityTypeInit.TRIDENT_ZOMBIE.get(), TridentZombieEntity.createAttributes().m_22265_());
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(TridentZombieEntityTypeInit.TRIDENT_ZOMBIE.get(), TridentZombieRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // The handler is skipped whenever the victim's level reports true from m_5776_, the
            // same check that onLevelUp uses.
            if (event.getEntityLiving().m_183503_().m_5776_()) return;

            DamageSource source = event.getSource();
            Entity directAttacker = source.m_7640_();
            Entity attacker = source.m_7639_();
            LivingEntity victim = event.getEntityLiving();

            // 1. 정예 부하의 투사체에 의한 아군 피해 무효화
            if (directAttacker instanceof ThrownTrident && attacker instanceof TridentZombieEntity && (victim instanceof Zombie || victim instanceof IZombieAlly)) {
                event.setAmount(0.0f);
                return;
            }

            // 2. 데미지 경험치 시스템
            TridentZombieEntity tridentZombieOwner = null;
            // The owner is the source's m_7639_ entity when that is a TridentZombieEntity,
            // otherwise the trident's m_37282_ owner. Since the mob implements IZombieAlly, its
            // tridents hitting another of its kind were already zeroed above.
            if (attacker instanceof TridentZombieEntity) {
                tridentZombieOwner = (TridentZombieEntity) attacker;
            } else if (directAttacker instanceof ThrownTrident && ((ThrownTrident) directAttacker).m_37282_() instanceof TridentZombieEntity) {
                tridentZombieOwner = (TridentZombieEntity) ((ThrownTrident) directAttacker).m_37282_();
            }

            if (tridentZombieOwner != null) {
                // Credits the amount the event holds at this point; for example, a 12-damage hit
                // by a new mob takes it to level 2 with 2 of 15.
                tridentZombieOwner.addExperience(event.getAmount());
            }
        }
    }
}
