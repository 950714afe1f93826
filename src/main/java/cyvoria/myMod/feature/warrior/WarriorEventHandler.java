/*
 * Wires the warrior villager feature into Forge events. WarriorData is attached to every villager,
 * and warrior-profession villagers get combat goals when they join the world and one tick after
 * any player interaction. On the server, kills raise their level through addKill, and the new
 * level reaches clients in ClientboundWarriorDataSyncPacket, both on level-up and when a player
 * starts tracking the villager. Each living tick counts the attack animation down on both sides.
 * The server alone counts the spin cooldown and keeps the main-hand sword matching the weapon
 * tier.
 */
package cyvoria.myMod.feature.warrior;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WarriorEventHandler {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Villager) {
            // Skips adding when a provider is already present, so the capability is attached only
            // once per villager.
            if (!event.getObject().getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).isPresent()) {
                event.addCapability(new ResourceLocation("mymod", "warrior_data"), new WarriorDataProvider());
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Runs only on the server side; the client's copy of the level arrives by packet instead.
        if (event.getEntity() instanceof Villager villager && !villager.f_19853_.f_46443_) {
            // Warriors only: healers and juggernauts set their own max health from their own level.
            if (villager.m_7141_().m_35571_() == VillagerProfession.f_35599_) villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
                AttributeInstance healthAttribute = villager.m_21051_(Attributes.f_22276_);
                if (healthAttribute != null) {
                    // Same formula as addKill: level 1 keeps 20, level 4 gets 35.
                    double maxHealth = 20.0 + (data.getLevel() - 1) * 5.0;
                    // A villager joining at full health (a new one) stays full; a damaged one
                    // rejoining (reload, another dimension) keeps its health.
                    boolean fullHealth = villager.m_21223_() >= villager.m_21233_();
                    // Health is sampled before the new max is applied, since raising the max would
                    // otherwise make a full villager look damaged.
                    healthAttribute.m_22100_(maxHealth);
                    // ★ 确保实体生成时是满血状态
                    if (fullHealth && villager.m_21223_() < villager.m_21233_()) {
                        // Heals by the whole max, which the game caps at the max, filling the
                        // villager to the new value.
                        villager.m_5634_(villager.m_21233_());
                    }
                }
            });
            // Called for every server villager; addWarriorAI itself filters by profession.
            addWarriorAI(villager);
        }
    }

    @SubscribeEvent
    public static void onVillagerGetProfession( PlayerInteractEvent.EntityInteract event) {
        // Any player interaction with a villager schedules the check, not only a profession
        // change; the server is present only on the server side.
        if (event.getTarget() instanceof Villager villager && villager.f_19853_.m_142572_() != null) {
            // Queued for the server's current tick count plus one, so the profession is read after
            // the interaction has run.
            villager.f_19853_.m_142572_().m_6937_(new TickTask(
                villager.f_19853_.m_142572_().m_129921_() + 1, // 延迟一个Tick以确保职业数据完全更新
                () -> addWarriorAI(villager)
            ));
        }
    }

    private static void addWarriorAI(Villager villager) {
        // 条件1: 检查职业是否为战士
        if (villager.m_7141_().m_35571_() == VillagerProfession.f_35599_) {
            // 条件2: 检查是否已添加过战士AI，防止重复添加
            boolean hasWarriorGoal = villager.f_21345_.m_148105_().stream()
                    .anyMatch(g -> g.m_26015_() instanceof WarriorAttackGoal);
            // Both the join event and every interaction reach here, so an existing
            // WarriorAttackGoal marks the villager as already converted.
            if (hasWarriorGoal) {
                return;
            }

            // 按 Goal 类型筛选出要移除的非战斗行为
            List<Goal> removableGoals = villager.f_21345_.m_148105_().stream()
                    .map(WrappedGoal::m_26015_)
                    .filter(goal -> goal instanceof PanicGoal
                            || goal instanceof AvoidEntityGoal
                            || goal instanceof TradeWithPlayerGoal
                            || goal instanceof LookAtTradingPlayerGoal
                            || goal instanceof OpenDoorGoal) // 也移除开门行为
                    .collect(Collectors.toList());

            // 执行移除操作
            removableGoals.forEach(goal -> {
                villager.f_21345_.m_25363_(goal);
            });

            // 允许村民拾取物品
            villager.m_21553_(true);

            // -------- 添加战士AI --------
            // 优先级 0: 漂浮
            villager.f_21345_.m_25352_(0, new FloatGoal(villager));

            // 优先级 1: 旋转攻击
            villager.f_21345_.m_25352_(1, new WarriorSpinAttackGoal(villager, villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).orElse(new WarriorData())));

            // 优先级 2: 近战攻击
            villager.f_21345_.m_25352_(2, new WarriorAttackGoal(villager, 1.2D, true));

            // 优先级 8: 看向玩家
            villager.f_21345_.m_25352_(8, new LookAtPlayerGoal(villager, Player.class, 8.0F));

            // Target goals: retaliate against non-villager attackers first, otherwise pick the
            // nearest Monster, which must be visible.
            villager.f_21346_.m_25352_(1, new WarriorHurtByTargetGoal(villager));
            villager.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(villager, Monster.class, true));
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only kills whose damage source names a villager as the responsible entity count.
        if (event.getSource().m_7639_() instanceof Villager killer) {
            // 确保是逻辑服务器端在执行
            if (!killer.f_19853_.m_5776_() && killer.m_7141_().m_35571_() == VillagerProfession.f_35599_) {
                killer.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
                    // 1. 数据更新
                    if (data.addKill(killer)) {

                        // 2. 数据同步：通知所有在线玩家
                        if (killer.f_19853_.m_142572_() != null) {
                            // Every player on the server is sent the packet, not only trackers;
                            // clients without the villager drop it in the packet handler.
                            for (ServerPlayer player : killer.f_19853_.m_142572_().m_6846_().m_11314_()) {
                                WarriorNetwork.sendToPlayer(
                                        new ClientboundWarriorDataSyncPacket(killer.m_142049_(), data.getLevel()),
                                        player
                                );
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a newly tracking player the current level, since its client WarriorData starts at
     * level 1 and otherwise would only hear about later level-ups.
     */
    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // event.getPlayer() 返回的是通用的 Player 类型，所以需要
        // 先检查它是否是 ServerPlayer，同时进行类型转换。
        if (event.getTarget() instanceof Villager villager &&
                !villager.f_19853_.m_5776_() &&
                villager.m_7141_().m_35571_() == VillagerProfession.f_35599_ &&
                event.getPlayer() instanceof ServerPlayer serverPlayer) {
            // 向客户端发送当前村民的等级
            villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
                WarriorNetwork.sendToPlayer(
                        new ClientboundWarriorDataSyncPacket(villager.m_142049_(), data.getLevel()),
                        serverPlayer
                );
            });
        }
    }

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        // Runs on both sides each living tick for warrior villagers.
        if (event.getEntityLiving() instanceof Villager villager &&
                villager.m_7141_().m_35571_() == VillagerProfession.f_35599_) {
            villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
                // 客户端和服务器端都执行
                data.tickAttackAnimation();
                // 服务器端才能执行的逻辑
                if (!villager.f_19853_.m_5776_()) {
                    // 冷却递减，并让主手武器与当前武器等级一致
                    data.tickCooldown();

                    ItemStack mainHandItem = villager.m_21205_();
                    // Any other item in the main hand, including ones the villager picked up, is
                    // replaced by a new sword of the current tier on the next server tick.
                    if (mainHandItem.m_41720_() != data.getCurrentWeapon().getSwordItem()) {
                        villager.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(data.getCurrentWeapon().getSwordItem()));
                    }
                }
            });
        }
    }
}
