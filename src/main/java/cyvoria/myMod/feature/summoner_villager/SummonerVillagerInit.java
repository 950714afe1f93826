/*
 * Registers the summoner villager, its two golem types and a spawn egg through deferred registers,
 * then connects them to the game through event handlers. On the mod bus it supplies each type's
 * attributes and, on the client, its renderer. On the game bus it attaches level data to
 * summoners, refreshes a summoner's stats when it enters a world, and turns damage dealt by either
 * golem into experience for that golem's owner. The registry objects are read with get() only
 * inside these handlers, which run after registration.
 */
package cyvoria.myMod.feature.summoner_villager;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.summoner_villager.renderer.CustomIronGolemRenderer;
import cyvoria.myMod.feature.summoner_villager.renderer.CustomSnowGolemRenderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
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

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SummonerVillagerInit {

    /**
     * Entries are only queued here; nothing reaches the game registry until register(IEventBus)
     * hooks this register to the mod bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    /**
     * The builder lambda runs at registration time; 0.6 by 1.95 gives the summoner a
     * villager-sized hitbox.
     */
    public static final RegistryObject<EntityType<SummonerVillagerEntity>> SUMMONER_VILLAGER = ENTITY_TYPES.register("summoner_villager",
            () -> EntityType.Builder.<SummonerVillagerEntity>m_20704_(SummonerVillagerEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_("summoner_villager"));

    public static final RegistryObject<EntityType<CustomSnowGolemEntity>> CUSTOM_SNOW_GOLEM = ENTITY_TYPES.register("custom_snow_golem",
            () -> EntityType.Builder.<CustomSnowGolemEntity>m_20704_(CustomSnowGolemEntity::new, MobCategory.MISC)
                    .m_20699_(0.7F, 1.9F)
                    .m_20712_("custom_snow_golem"));

    public static final RegistryObject<EntityType<CustomIronGolemEntity>> CUSTOM_IRON_GOLEM = ENTITY_TYPES.register("custom_iron_golem",
            () -> EntityType.Builder.<CustomIronGolemEntity>m_20704_(CustomIronGolemEntity::new, MobCategory.MISC)
                    .m_20699_(1.4F, 2.7F)
                    .m_20712_("custom_iron_golem"));

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");
    /**
     * The egg receives the RegistryObject rather than its value, so it can be built before the
     * entity type exists; the hex values are its base and spot colours.
     */
    public static final RegistryObject<Item> SUMMONER_VILLAGER_SPAWN_EGG = ITEMS.register("summoner_villager_spawn_egg",
            () -> new ForgeSpawnEggItem(SUMMONER_VILLAGER, 0x1A5333, 0x96784B, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    /**
     * Must be called with the mod event bus during mod construction; without it every get() in the
     * handlers below fails.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        ITEMS.register(eventBus);
    }

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Every type registered above needs an entry here, or it cannot be spawned with
        // attributes.
        event.put(SUMMONER_VILLAGER.get(), SummonerVillagerEntity.m_35503_().m_22265_());
        event.put(CUSTOM_SNOW_GOLEM.get(), CustomSnowGolemEntity.createAttributes().m_22265_());
        event.put(CUSTOM_IRON_GOLEM.get(), CustomIronGolemEntity.m_28883_().m_22265_());
    }

    /**
     * Restricted to the client so a dedicated server never loads the renderer classes.
     */
    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(SUMMONER_VILLAGER.get(), SummonerVillagerRenderer::new);
            event.registerEntityRenderer(CUSTOM_SNOW_GOLEM.get(), CustomSnowGolemRenderer::new);
            event.registerEntityRenderer(CUSTOM_IRON_GOLEM.get(), CustomIronGolemRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            if (event.getObject() instanceof SummonerVillagerEntity) {
                // Each summoner gets level data under this key when it is constructed; without it
                // the renderer's ifPresent finds nothing to draw.
                event.addCapability(new ResourceLocation("mymod", "summoner_level"), new LevelDataProvider());
            }
        }

        @SubscribeEvent
        public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
            if (event.getEntity() instanceof SummonerVillagerEntity villager) {
                // Captured before updateStats so the check below can tell whether the maximum
                // grew: 20 raised to 30 sets health to 30.
                float maxHealth = villager.m_21233_();
                villager.updateStats();
                // Only a maximum that updateStats raised is filled; a reloaded summoner comes back
                // with its saved maximum and keeps the health it had.
                if (villager.m_21233_() > maxHealth) villager.m_21153_(villager.m_21233_());
            }
        }

        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            if (event.getEntity().f_19853_.m_5776_()) return;

            // The responsible entity rather than the direct one, so a thrown snowball credits the
            // golem that threw it.
            Entity attacker = event.getSource().m_7639_();
            SummonerVillagerEntity owner = null;

            if (attacker instanceof CustomSnowGolemEntity golem) {
                owner = golem.getOwner();
            } else if (attacker instanceof CustomIronGolemEntity ironGolem) {
                owner = ironGolem.getOwner();
            }

            // Any other attacker, or a golem whose getOwner returns null, adds nothing; otherwise
            // the whole hurt amount counts, so a hit of 7.5 adds 7.5.
            if (owner != null) {
                owner.addExperience(event.getAmount());
            }
        }
    }
}
