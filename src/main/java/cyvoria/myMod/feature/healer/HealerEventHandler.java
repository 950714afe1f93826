/*
 * Wires healer villagers into entity and player events. Every villager gets a HealerDataProvider
 * capability on attach. addHealerAI runs when a villager joins a world whose f_46443_ flag is
 * false, and again one tick after a player interacts with a villager. That call adds goals and
 * resizes max health from the stored level. Login and start-tracking events send
 * ClientboundHealerDataSyncPacket to the player concerned. updateHealerMaxHealth is also called by
 * VillagerHealGoal after a level-up.
 */
package cyvoria.myMod.feature.healer;

import cyvoria.myMod.network.PacketHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HealerEventHandler {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // The containsKey check stops a second provider being added when the event already carries
        // one under this key.
        if (event.getObject() instanceof Villager && !event.getCapabilities().containsKey(new ResourceLocation("mymod", "healer_properties"))) {
            event.addCapability(new ResourceLocation("mymod", "healer_properties"), new HealerDataProvider());
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof Villager) {
            Villager villager = (Villager) event.getEntity();
            // Goal setup is skipped whenever f_46443_ is true.
            if (!villager.f_19853_.f_46443_) {
                addHealerAI(villager);
            }
        }
    }

    @SubscribeEvent
    public static void onVillagerGetProfession(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Villager) {
            Villager villager = (Villager) event.getTarget();
            if (villager.f_19853_.m_142572_() != null) {
                // Scheduling at the current counter plus one defers the check to a later tick
                // rather than running it inside the interaction event. Worlds where m_142572_
                // returns null get nothing.
                villager.f_19853_.m_142572_().m_6937_(new TickTask(villager.f_19853_.m_142572_().m_129921_() + 1, () -> {
                    addHealerAI(villager);
                }));
            }
        }
    }

    private static void addHealerAI(Villager villager) {
        // Only villagers whose profession matches VillagerProfession.f_35589_ are changed; every
        // other villager passes through untouched.
        if (villager.m_7141_().m_35571_() == VillagerProfession.f_35589_) {
            // addHealerAI can run many times for one villager (on join and on every interaction).
            // This scan keeps those calls from adding a duplicate set of three goals.
            boolean alreadyHasHealGoal = villager.f_21345_.m_148105_().stream()
                    .anyMatch(g -> g.m_26015_() instanceof VillagerHealGoal);

            if (!alreadyHasHealGoal) {
                // The three goals are added together under 0, 1 and 2. Their presence is judged
                // only by VillagerHealGoal, so a later call adds none of them.
                villager.f_21345_.m_25352_(0, new FloatGoal(villager));
                villager.f_21345_.m_25352_(1, new AvoidEntityGoal<>(villager, Monster.class, 8.0F, 1.2D, 1.0D));
                villager.f_21345_.m_25352_(2, new VillagerHealGoal(villager, 0.8D));
            }

            // The max-health update runs on every call, even when goals already exist, so it
            // tracks the stored level.
            villager.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY).ifPresent(healerData -> {
                updateHealerMaxHealth(villager, healerData.getLevel());
            });
        }
    }

    @SubscribeEvent
    public static void onPlayerLogsIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getPlayer() instanceof ServerPlayer) {
            ServerPlayer player = (ServerPlayer) event.getPlayer();
            // On login, every villager inside a box grown by 64 around the player is checked. One
            // sync packet per villager with the capability goes to that player alone.
            player.f_19853_.m_45976_(Villager.class, player.m_142469_().m_82400_(64.0D)).forEach(villager -> {
                villager.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY).ifPresent(healerData -> {
                    PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                            new ClientboundHealerDataSyncPacket(villager.m_142049_(), healerData.getLevel(), healerData.getTotalHealed()));
                });
            });
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Start-tracking covers villagers that come into range after login. Players that are not
        // ServerPlayer are ignored.
        if (event.getTarget() instanceof Villager && event.getPlayer() instanceof ServerPlayer) {
            Villager villager = (Villager) event.getTarget();
            ServerPlayer player = (ServerPlayer) event.getPlayer();
            villager.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY).ifPresent(healerData -> {
                PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                        new ClientboundHealerDataSyncPacket(villager.m_142049_(), healerData.getLevel(), healerData.getTotalHealed()));
            });
        }
    }

    public static void updateHealerMaxHealth(Villager villager, int newLevel) {
        AttributeInstance maxHealthAttribute = villager.m_21051_(Attributes.f_22276_);
        if (maxHealthAttribute != null) {
            // Two points per level above 1: level 1 gives 20.0 and level 5 gives 20 + 4 * 2 =
            // 28.0. If the attribute instance is null, nothing changes.
            double newMaxHealth = 20.0 + ((newLevel - 1) * 2.0);
            maxHealthAttribute.m_22100_(newMaxHealth);
        }
    }
}
