/*
 * Connects the trident villager to Forge events through the outer class and two nested ones. On
 * the mod bus it gives the entity type its base attributes and, on the client only, its renderer.
 * On the Forge bus it attaches the level-data capability to each TridentVillagerEntity, reapplies
 * level-based stats when one joins a world, and turns trident damage dealt by such a villager into
 * experience. updateStats, addExperience and the renderer all look up the capability attached
 * here.
 */
package cyvoria.myMod.feature.trident_villager;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TridentVillagerEvents {

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // The base values 20 and 8 equal what updateStats computes at level 1, so a new villager's
        // stats stay the same until it levels.
        event.put(
                TridentVillagerEntityTypeInit.TRIDENT_VILLAGER.get(),
                Villager.m_35503_()
                        .m_22268_(Attributes.f_22276_, 20.0D)
                        .m_22268_(Attributes.f_22281_, 8.0D)
                        .m_22265_()
        );
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(
                    TridentVillagerEntityTypeInit.TRIDENT_VILLAGER.get(),
                    TridentVillagerRenderer::new
            );
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Only TridentVillagerEntity objects receive a LevelDataProvider from this handler,
            // under one fixed key; plain villagers get none.
            if (event.getObject() instanceof TridentVillagerEntity) {
                event.addCapability(
                        new ResourceLocation("mymod", "trident_villager_level_data"),
                        new LevelDataProvider()
                );
            }
        }

        @SubscribeEvent
        public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
            if (event.getEntity() instanceof TridentVillagerEntity villager) {
                // Stats come from saved level data. Health is filled only when that raises the
                // maximum, so a reloaded villager keeps the health it had.
                float maxHealth = villager.m_21233_();
                villager.updateStats();
                // If the maximum was 20 and the saved level is 3, updateStats raises it to 26 and
                // health is set to 26. At level 1 the maximum stays 20 and health is left alone.
                if (villager.m_21233_() > maxHealth) {
                    villager.m_21153_(villager.m_21233_());
                }
            }
        }

        // LivingHurtEvent에서 경험치 획득
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            if (event.getEntity().f_19853_.m_5776_()) {
                return;
            }

            // The ThrownTrident must be the m_7640_ entity and the villager the m_7639_ entity, so
            // hits without a trident give no experience.
            if (!(event.getSource().m_7640_() instanceof ThrownTrident)) {
                return;
            }

            if (event.getSource().m_7639_() instanceof TridentVillagerEntity attacker) {
                // Experience equals the hurt amount, so a hit for 8 at level 1 with 0 stored gives
                // one level-up and leaves 3.
                attacker.addExperience(event.getAmount());
            }
        }
    }
}
