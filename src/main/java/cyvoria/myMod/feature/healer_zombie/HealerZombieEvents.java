/*
 * Turns zombies into healers. Every Zombie gets a HealerZombieDataProvider, and a zombie whose
 * data marks it a healer has its goals replaced and updateHealerZombieMaxHealth applied when it
 * joins a world. A player who starts tracking a healer is sent its data, and right-clicking a
 * block with the healer spawn egg creates a level 1 healer. HealerZombieGoal also calls
 * updateHealerZombieMaxHealth after a level-up.
 */
package cyvoria.myMod.feature.healer_zombie;

import cyvoria.myMod.network.PacketHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HealerZombieEvents {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Skips attachment when a capability under this id is already present, so the provider is
        // added at most once per entity.
        if (event.getObject() instanceof Zombie && !event.getCapabilities().containsKey(new ResourceLocation("mymod", "healer_zombie_data"))) {
            event.addCapability(new ResourceLocation("mymod", "healer_zombie_data"), new HealerZombieDataProvider());
        }
    }

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Goals and health are changed only when m_5776_ is false for the event's world.
        if (event.getWorld().m_5776_()) return;

        if (event.getEntity() instanceof Zombie zombie) {
            zombie.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).ifPresent(data -> {
                if (data.isHealer()) {
                    // Both goal collections are emptied first so that no earlier goal runs beside
                    // the healer set, which is then added under keys 0 to 4.
                    zombie.f_21346_.m_148105_().clear();
                    zombie.f_21345_.m_148105_().clear();

                    zombie.f_21345_.m_25352_(0, new FloatGoal(zombie));
                    zombie.f_21345_.m_25352_(1, new HealerZombieGoal(zombie));
                    zombie.f_21345_.m_25352_(2, new AvoidEntityGoal<>(zombie, Player.class, 8.0F, 1.2D, 1.0D));
                    zombie.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(zombie, 1.0D));
                    zombie.f_21345_.m_25352_(4, new RandomLookAroundGoal(zombie));

                    // 엔티티가 월드에 (재)소환될 때 maxHealth를 데이터에 맞게 갱신합니다.
                    updateHealerZombieMaxHealth(zombie, data.getLevel());
                }
            });
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Data goes only to the player who began tracking, so a client that loads the zombie later
        // still learns its level and total.
        if (event.getTarget() instanceof Zombie zombie && event.getPlayer() instanceof ServerPlayer serverPlayer) {
            zombie.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).ifPresent(data -> {
                if (data.isHealer()) {
                    PacketHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new ClientboundHealerZombieDataSyncPacket(zombie.m_142049_(), data.getLevel(), data.getTotalHealed()));
                }
            });
        }
    }

    @SubscribeEvent
    public static void onSpawnEggUse(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getPlayer().f_19853_;
        if (level.m_5776_()) {
            return;
        }
        if (event.getItemStack().m_41720_() != HealerZombieItemInit.HEALER_ZOMBIE_SPAWN_EGG.get()) {
            return;
        }

        // Once the egg is matched the event is cancelled, and one egg is used up unless
        // m_150110_().f_35937_ is true for the player.
        event.setCanceled(true);
        Player player = event.getPlayer();
        if (!player.m_150110_().f_35937_) {
            event.getItemStack().m_41774_(1);
        }

        BlockPos spawnPos = event.getPos().m_7494_();
        spawnHealerZombie(level, spawnPos);
    }

    /**
     * The value is 20 plus 5 per level above 1, so level 1 gives 20 and level 3 gives 30; callers
     * here pass only levels of at least 1.
     */
    public static void updateHealerZombieMaxHealth(Zombie zombie, int newLevel) {
        AttributeInstance maxHealthAttribute = zombie.m_21051_(Attributes.f_22276_);
        if (maxHealthAttribute != null) {
            // 기본 체력을 20으로 하고, 레벨당 5씩 증가
            maxHealthAttribute.m_22100_(20.0D + (newLevel - 1) * 5.0D);
        }
    }

    public static void spawnHealerZombie(Level level, BlockPos spawnPos) {
        Zombie healerZombie = new Zombie(EntityType.f_20501_, level);
        // Adding 0.5 to x and z centres the zombie on the block.
        healerZombie.m_6034_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5);

        ItemStack headItem = new ItemStack(Items.f_42472_);
        healerZombie.m_8061_(EquipmentSlot.HEAD, headItem);
        healerZombie.m_21409_(EquipmentSlot.HEAD, 0.0F);

        // Level 1 is set before m_7967_ so that, if the join event fires for this zombie while it
        // is added, onEntityJoinWorld already treats it as a healer. Without the capability the
        // zombie stays ordinary.
        healerZombie.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).ifPresent(data -> {
            data.setLevel(1);
        });

        level.m_7967_(healerZombie);
        level.m_5594_(null, spawnPos, SoundEvents.f_12616_, SoundSource.NEUTRAL, 1.0F, 0.8F);
    }
}
