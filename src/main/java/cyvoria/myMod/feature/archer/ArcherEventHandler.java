/*
 * Gives villagers an archer data capability, turns villagers of profession f_35592_ into bow users
 * with the skirmish goal, and grows their level from monster kills. The capability's level and
 * kill count are the shared state. They are attached when the entity is built and read later by
 * the join, interaction, death and tracking handlers. Max health is derived from that level, and
 * every change is pushed to clients with ClientboundArcherDataSyncPacket. Arrows shot by one
 * villager that hit a different villager are cancelled, so archers do not hurt their neighbours.
 */
package cyvoria.myMod.feature.archer;

import cyvoria.myMod.feature.archer_entity.ArcherDataProvider;
import cyvoria.myMod.network.PacketHandler;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArcherEventHandler {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only Villager entities get the capability, so every ARCHER_DATA_CAPABILITY lookup on any
        // other entity yields an empty optional. The containsKey test keeps a second provider from
        // being added under the same key.
        if (event.getObject() instanceof Villager && !event.getCapabilities().containsKey(new ResourceLocation("mymod", "archer_data"))) {
            event.addCapability(new ResourceLocation("mymod", "archer_data"), new ArcherDataProvider());
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof Villager villager) {
            // The AI is set up only when the level's f_46443_ flag is false, the same guard the
            // hurt and death handlers use before changing state.
            if (!villager.f_19853_.f_46443_) {
                addArcherAI(villager);
            }
        }
    }

    @SubscribeEvent
    public static void onVillagerGetProfession(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Villager villager) {
            // This fires on every interaction with any villager, not only a profession change.
            // Repeat calls are harmless because addArcherAI filters by profession and skips goals
            // that are already present.
            MinecraftServer server = villager.f_19853_.m_142572_();
            if (server != null) {
                // 직업 변경이 반영된 다음 틱에 AI를 다시 설정
                server.m_6937_(new TickTask(server.m_129921_() + 1, () -> {
                    addArcherAI(villager);
                }));
            }
        }
    }

    /**
     * Can be called many times for the same villager. The goal check makes goal setup happen once,
     * the bow is only replaced when the main hand holds something else, and max health is always
     * recomputed from the stored level.
     */
    private static void addArcherAI(Villager villager) {
        if (villager.m_7141_().m_35571_() == VillagerProfession.f_35592_) {
            boolean hasArcherAI = villager.f_21345_.m_148105_().stream()
                    .anyMatch(g -> g.m_26015_() instanceof VillagerSkirmishGoal);
            if (!hasArcherAI) {
                // The melee goals are collected into a list before removal, so the goal set is not
                // changed while its own stream is being iterated.
                List<WrappedGoal> conflictingGoals = villager.f_21345_.m_148105_().stream()
                        .filter(g -> g.m_26015_() instanceof MeleeAttackGoal)
                        .collect(Collectors.toList());
                conflictingGoals.forEach(g -> villager.f_21345_.m_25363_(g.m_26015_()));
                // With these arguments the goal gets a 20-tick base interval, attackRadiusSqr 225
                // (15²) and fleeDistanceSqr 25 (5²). It shares priority 2 with the new target
                // goal.
                villager.f_21345_.m_25352_(2, new VillagerSkirmishGoal(villager, 1.0D, 20, 15.0F, 5.0F));
                villager.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(villager, Monster.class, true));
            }
            // m_21205_ is the stack the skirmish goal tests for a BowItem before it can start, so
            // keeping f_42411_ here is what lets that goal run.
            if (villager.m_21205_().m_41619_() || villager.m_21205_().m_41720_() != Items.f_42411_) {
                villager.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
            }
            villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                updateArcherMaxHealth(villager, data.getLevel());
            });
        }
    }

    @SubscribeEvent
    public static void onFriendlyFireCheck(LivingHurtEvent event) {
        // Cancels damage from any villager's arrow, archer or not. A villager hit by its own arrow
        // is not cancelled, because the ids are equal.
        if (event.getEntity().f_19853_.f_46443_) return;
        if (event.getEntity() instanceof Villager victim) {
            DamageSource source = event.getSource();
            Entity sourceEntity = source.m_7640_();
            Entity trueSource = source.m_7639_();
            // 다른 주민이 쏜 화살에 맞은 경우 피해를 취소
            if (sourceEntity instanceof AbstractArrow && trueSource instanceof Villager shooter) {
                if (victim.m_142049_() != shooter.m_142049_()) {
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().f_19853_.f_46443_) return;
        if (!(event.getEntity() instanceof Monster)) return;

        // Kills only count when the direct source is an arrow whose m_37282_ is an archer villager
        // and the victim is a Monster.
        if (event.getSource().m_7640_() instanceof AbstractArrow arrow) {
            if (arrow.m_37282_() instanceof Villager villager) {
                if (villager.m_7141_().m_35571_() == VillagerProfession.f_35592_) {
                    villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                        data.addKill();

                        // Levelling up needs kills equal to the current level, and kills restart
                        // at zero. Level 1 needs 1 kill, and level 3 needs 3 more, so reaching
                        // level 4 from level 1 takes 1+2+3 = 6 kills.
                        if (data.getKills() >= data.getLevel()) {
                            data.setLevel(data.getLevel() + 1);
                            data.setKills(0);
                            updateArcherMaxHealth(villager, data.getLevel());
                            // m_21233_ is read after updateArcherMaxHealth, so it already reflects
                            // the new level.
                            villager.m_21153_(villager.m_21233_());
                        }

                        if (villager.f_19853_.m_142572_() != null) {
                            // Every kill, with or without a level-up, is sent to every player on
                            // the server list, wherever they are.
                            for (ServerPlayer player : villager.f_19853_.m_142572_().m_6846_().m_11314_()) {
                                PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                                        new ClientboundArcherDataSyncPacket(villager.m_142049_(), data.getLevel(), data.getKills()));
                            }
                        }
                    });
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogsIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getPlayer() instanceof ServerPlayer serverPlayer) {
            // Only villagers inside the player's box inflated by 64 are synced here. Farther
            // villagers get their values from the tracking handler once they come into range.
            List<Villager> villagers = serverPlayer.f_19853_.m_45976_(Villager.class, serverPlayer.m_142469_().m_82400_(64));
            for (Villager villager : villagers) {
                villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                    PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new ClientboundArcherDataSyncPacket(villager.m_142049_(), data.getLevel(), data.getKills()));
                });
            }
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (event.getTarget() instanceof Villager villager) {
            if (event.getPlayer() instanceof ServerPlayer serverPlayer) {
                // Sends the current values when a player starts tracking a villager, so a client
                // that loads it late does not show stale level and kills.
                villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                    PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new ClientboundArcherDataSyncPacket(villager.m_142049_(), data.getLevel(), data.getKills()));
                });
            }
        }
    }

    private static void updateArcherMaxHealth(Villager villager, int level) {
        AttributeInstance maxHealthAttribute = villager.m_21051_(Attributes.f_22276_);
        if (maxHealthAttribute != null) {
            // Level 1 gives 20, level 5 gives 28, and each level adds 2.
            double newMaxHealth = 20.0D + (level - 1) * 2.0D;
            maxHealthAttribute.m_22100_(newMaxHealth);
        }
    }
}
