/*
 * Wires the archer into the game through event handlers. On the mod bus, it gives the archer type
 * Villager's attributes and, on the client only, a VillagerRenderer. On the Forge bus, it attaches
 * ArcherDataProvider to every ArcherEntity and cancels damage when an archer is hit by an arrow
 * owned by an archer. It also raises an archer's level when its arrows kill a Monster. Level and
 * kills go to clients in ClientboundArcherDataSyncPacket after each such kill and when a server
 * player starts tracking an archer, so the client data that ArcherRenderer reads follows the
 * server.
 */
package cyvoria.myMod.feature.archer_entity;

import cyvoria.myMod.feature.archer.ArcherNetwork;

import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ArcherEvents {
    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // The archer type takes its attributes from Villager.m_35503_; Forge needs an attribute
        // entry from this event for each custom living entity type.
        event.put(ArcherEntityTypeInit.ARCHER.get(), Villager.m_35503_().m_22265_());
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ArcherEntityTypeInit.ARCHER.get(), VillagerRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            if (event.getObject() instanceof ArcherEntity) {
                // Each archer gets a fresh provider and so its own ArcherData under this key.
                event.addCapability(new ResourceLocation("mymod", "archer_entity_data"), new ArcherDataProvider());
            }
        }

        // Archers take no damage from arrows shot by other archers
        @SubscribeEvent
        public static void onFriendlyFireCheck(LivingHurtEvent event) {
            if (event.getEntity() instanceof ArcherEntity victim &&
                    event.getSource().m_7640_() instanceof AbstractArrow arrow &&
                    arrow.m_37282_() instanceof ArcherEntity) {
                // Both the victim and the arrow's m_37282_ must be archers, so archer arrows still
                // hurt non-archers and other owners' arrows still hurt archers.
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onLivingDeath(LivingDeathEvent event) {
            if (!(event.getEntity() instanceof Monster)) {
                return;
            }
            // Only Monster deaths from an AbstractArrow whose m_37282_ is an ArcherEntity count;
            // anything else returns before the capability is touched.
            if (!(event.getSource().m_7640_() instanceof AbstractArrow arrow) ||
                    !(arrow.m_37282_() instanceof ArcherEntity archer)) {
                return;
            }

            archer.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                data.addKill();

                // Level up once the kill count reaches the current level
                if (data.getKills() >= data.getLevel()) {
                    // Worked example: at level 3 with 2 kills, this kill makes 3, and 3 >= 3, so
                    // the level becomes 4 and kills reset to 0; the next level-up then needs 4
                    // kills.
                    int newLevel = data.getLevel() + 1;
                    data.setLevel(newLevel);
                    data.setKills(0);

                    // Max health is recomputed before m_21153_ receives m_21233_, so the value
                    // passed reflects the new level; at level 4 updateArcherMaxHealth computes 20
                    // + 3 × 2 = 26.
                    updateArcherMaxHealth(archer, newLevel);
                    archer.m_21153_(archer.m_21233_());
                }

                // The packet is built after any level-up, so it carries the updated level and the
                // reset kill count.
                archer.f_19853_.m_6907_().forEach(player -> {
                    if (player instanceof ServerPlayer sp) {
                        ArcherNetwork.sendToPlayer(
                                new ClientboundArcherDataSyncPacket(archer.m_142049_(), data.getLevel(), data.getKills()),
                                sp
                        );
                    }
                });
            });
        }

        @SubscribeEvent
        public static void onStartTracking(PlayerEvent.StartTracking event) {
            if (event.getTarget() instanceof ArcherEntity archer &&
                    event.getPlayer() instanceof ServerPlayer serverPlayer) {
                archer.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                    // Without this, a client that starts tracking an archer keeps its client-side
                    // ArcherData unsynced until the archer's next Monster kill sends a packet.
                    ArcherNetwork.sendToPlayer(
                            new ClientboundArcherDataSyncPacket(archer.m_142049_(), data.getLevel(), data.getKills()),
                            serverPlayer
                    );
                });
            }
        }
    }

    /**
     * Computes max health from the level, for example 20.0 at level 1, 26.0 at level 4 and 38.0 at
     * level 10. It passes the value to m_22100_ only when it differs from m_22115_, and does
     * nothing when the attribute instance is null.
     */
    public static void updateArcherMaxHealth(Villager villager, int newLevel) {
        AttributeInstance maxHealthAttribute = villager.m_21051_(Attributes.f_22276_);
        if (maxHealthAttribute != null) {
            // 20 health at level 1, plus 2 per extra level
            double newMaxHealth = 20.0 + (newLevel - 1) * 2.0;
            if (maxHealthAttribute.m_22115_() != newMaxHealth) {
                maxHealthAttribute.m_22100_(newMaxHealth);
            }
        }
    }
}
