/*
 * Connects the trident tempest zombie to the game. On the mod bus it registers the entity's
 * attributes and, on the client only, its renderer. On the Forge bus, ForgeEvents turns damage
 * dealt by the zombie into experience. The zombie is credited whether it hits directly or through
 * a ThrownTrident it owns. Damage to a Zombie or IZombieAlly victim is set to zero and earns
 * nothing.
 */
package cyvoria.myMod.feature.trident_tempest_zombie;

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
public class TridentTempestZombieEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // The base values for this type come from createAttributes.
        event.put(
                TridentTempestZombieEntityTypeInit.TRIDENT_TEMPEST_ZOMBIE.get(),
                TridentTempestZombieEntity.createAttributes().m_22265_()
        );
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(
                    TridentTempestZombieEntityTypeInit.TRIDENT_TEMPEST_ZOMBIE.get(),
                    TridentTempestZombieRenderer::new
            );
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Returns when the victim's level reports m_5776_, so experience changes only on the
            // other side.
            if (event.getEntityLiving().m_183503_().m_5776_()) {
                return;
            }

            DamageSource source = event.getSource();
            Entity directAttacker = source.m_7640_();
            Entity attacker = source.m_7639_();
            LivingEntity victim = event.getEntityLiving();

            TridentTempestZombieEntity tempestZombieOwner = null;

            // A direct hit credits the attacker itself. Otherwise, a trident whose m_37282_ is the
            // zombie credits that zombie, which covers the tridents thrown in m_6504_.
            if (attacker instanceof TridentTempestZombieEntity) {
                tempestZombieOwner = (TridentTempestZombieEntity) attacker;
            }
            else if (directAttacker instanceof ThrownTrident && ((ThrownTrident) directAttacker).m_37282_() instanceof TridentTempestZombieEntity) {
                tempestZombieOwner = (TridentTempestZombieEntity) ((ThrownTrident) directAttacker).m_37282_();
            }

            if (tempestZombieOwner != null) {
                // Friendly hits deal zero damage and give no experience. This includes hits on the
                // tempest zombie itself, since it implements IZombieAlly.
                if (victim instanceof Zombie || victim instanceof IZombieAlly) {
                    event.setAmount(0.0F);
                    // 아래의 경험치 계산 로직이 실행되지 않도록 여기서 메서드를 종료합니다.
                    return;
                }
                // Experience equals the event amount at this point. A 6-damage hit gives 6, so two
                // such hits take a level-1 zombie past its 10 requirement.
                tempestZombieOwner.addExperience(event.getAmount());
            }
        }
    }
}
