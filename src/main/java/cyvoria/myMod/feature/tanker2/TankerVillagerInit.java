/*
 * Registers the tanker villager entity type and its spawn egg under mymod through deferred
 * registers, and wires up its events. On the mod bus it gives the type villager attributes plus
 * one extra value, and on the client it registers TankerVillagerRenderer. On the Forge bus it
 * attaches LevelDataProvider to tankers, reapplies level stats when one joins a world, turns
 * damage a tanker takes into experience, and lets a nearby tanker of level 5 or higher take hits
 * in place of an ally. register must be given the mod event bus for the deferred entries to be
 * created.
 */
package cyvoria.myMod.feature.tanker2;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TankerVillagerInit {

    /**
     * Neither deferred register creates anything until register attaches it to the mod event bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    /**
     * Dimensions are 0.6 by 1.95, and the built type's id string reuses the registry name
     * mymod:tanker_villager2.
     */
    public static final RegistryObject<EntityType<TankerVillagerEntity>> TANKER_VILLAGER =
            ENTITY_TYPES.register("tanker_villager2",
                    () -> EntityType.Builder.m_20704_(TankerVillagerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.95F).m_20712_(new ResourceLocation("mymod", "tanker_villager2").toString()));

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");

    public static final RegistryObject<Item> TANKER_VILLAGER_SPAWN_EGG =
            ITEMS.register("tanker_villager2_spawn_egg", () -> new ForgeSpawnEggItem(TANKER_VILLAGER, 0x696969, 0x8B4513, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
        ITEMS.register(modEventBus);
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class TankerEvents {
        @SubscribeEvent
        public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            // Starts from the villager attribute set and adds one more attribute at 1.0.
            event.put(TANKER_VILLAGER.get(), Villager.m_35503_().m_22268_(Attributes.f_22281_, 1.0D).m_22265_());
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(TANKER_VILLAGER.get(), TankerVillagerRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Attached under the key mymod:tanker2_level_data; all other entities are skipped
            // here.
            if (event.getObject() instanceof TankerVillagerEntity) {
                event.addCapability(new ResourceLocation("mymod", "tanker2_level_data"), new LevelDataProvider());
            }
        }
        @SubscribeEvent
        public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
            if (event.getEntity() instanceof TankerVillagerEntity tanker) {
                // updateStats is called only here and on level-up. Joining reapplies the
                // level-based values; health is filled only when that raises m_21233_, so a
                // reloaded tanker keeps the health it had.
                float maxHealth = tanker.m_21233_();
                tanker.updateStats();
                if (tanker.m_21233_() > maxHealth) tanker.m_21153_(tanker.m_21233_());
            }
        }
        @SubscribeEvent
        public static void onTankerHurt(LivingHurtEvent event) {
            // Client-side hurt events are ignored so experience is added on the server side.
            if (event.getEntity().f_19853_.m_5776_()) return;
            if (event.getEntity() instanceof TankerVillagerEntity tanker) {
                // The event's damage amount is added directly as experience; a hit of 4.0 adds
                // 4.0.
                tanker.addExperience(event.getAmount());
            }
        }

        @SubscribeEvent
        public static void onAllyHurt(LivingHurtEvent event) {
            if (event.getEntity().f_19853_.m_5776_()) {
                return;
            }
            if (!(event.getEntity() instanceof LivingEntity victim)) {
                return;
            }
            // Tankers are excluded, so damage passed to a tanker below is not redirected a second
            // time.
            if (!VillagerAllyDamageHandler2.isAlly(victim) || victim instanceof TankerVillagerEntity) {
                return;
            }

            // Only tankers of level 5 or higher can take damage for allies
            AABB searchBox = victim.m_142469_().m_82400_(32.0D);
            // Candidates come from a 32-block box around the victim; the filter below narrows them
            // by a reach that depends on level.
            List<TankerVillagerEntity> nearbyTankers = victim.f_19853_.m_6443_(TankerVillagerEntity.class, searchBox,
                    (TankerVillagerEntity tanker) -> tanker.getCapability(LevelDataProvider.LEVEL_DATA)
                            .map(data -> data.getLevel() >= 5).orElse(false));

            nearbyTankers.stream()
                    .filter(tanker -> {
                        int level = tanker.getCapability(LevelDataProvider.LEVEL_DATA)
                                .map(LevelData::getLevel).orElse(1);
                        // Reach is 2 blocks per level above 5. A level 5 tanker has radius 0 and
                        // covers only a victim at exactly its position, while level 8 covers 6
                        // blocks (36 in squared distance).
                        double protectionRadius = (level - 5) * 2.0;
                        return victim.m_20280_(tanker) <= protectionRadius * protectionRadius;
                    })
                    .min(Comparator.comparingDouble(tanker -> tanker.m_20280_(victim)))
                    .ifPresent(closestTanker -> {
                        float originalDamage = event.getAmount();
                        // The victim's hit is cancelled, and the same source and amount are then
                        // passed to the tanker's m_6469_.
                        event.setCanceled(true);
                        closestTanker.m_6469_(event.getSource(), originalDamage);

                        Level tankerLevel = closestTanker.f_19853_;
                        if (tankerLevel instanceof ServerLevel serverLevel) {
                            Vec3 startPos = victim.m_146892_();
                            Vec3 endPos = closestTanker.m_146892_();
                            double dist = startPos.m_82554_(endPos);
                            // Places one particle every 0.2 blocks along the line between the two
                            // m_146892_ points, so a 3-block gap gives about 15. If dist is 0 the
                            // loop never runs, so i / dist is never evaluated.
                            for (double i = 0; i < dist; i += 0.2) {
                                Vec3 particlePos = startPos.m_165921_(endPos, i / dist);
                                serverLevel.m_8767_(ParticleTypes.f_123798_,
                                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                                        1, 0, 0, 0, 0);
                            }
                        }
                    });
        }
    }
}
