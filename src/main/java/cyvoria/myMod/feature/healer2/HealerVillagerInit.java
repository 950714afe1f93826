/*
 * Registers the healer villager's entity type and spawn egg with deferred registers under the
 * "mymod" namespace. It also wires event handlers that give the type villager attributes, a client
 * renderer and a level-data capability. register must be given the mod event bus during setup so
 * both deferred registers fire, while the nested handler classes subscribe themselves through
 * their annotations.
 */
package cyvoria.myMod.feature.healer2;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HealerVillagerInit {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    /**
     * The registry name and the builder's id string are both healer_villager2, so they must change
     * together.
     */
    public static final RegistryObject<EntityType<HealerVillagerEntity>> HEALER_VILLAGER = ENTITY_TYPES.register("healer_villager2",
            () -> EntityType.Builder.m_20704_(HealerVillagerEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F) // Villager 크기
                    .m_20712_(new ResourceLocation("mymod", "healer_villager2").toString()));

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");

    /**
     * The egg is given the RegistryObject rather than its value, so the entity type need not exist
     * yet when the egg is built.
     */
    public static final RegistryObject<Item> HEALER_VILLAGER_SPAWN_EGG = ITEMS.register("healer_villager2_spawn_egg",
            () -> new ForgeSpawnEggItem(HEALER_VILLAGER, 0xFFF8DC, 0x32CD32, new Item.Properties().m_41491_(CreativeModeTab.f_40753_))); // 크림색과 초록색

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        ITEMS.register(eventBus);
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class HealerEvents {
        @SubscribeEvent
        public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            // An entity type with attributes needs an entry here; the healer reuses the set built
            // from Villager, so it shares villager stats.
            event.put(HEALER_VILLAGER.get(), Villager.m_35503_().m_22265_());
        }
    }

    /**
     * Limited to the client dist so the renderer class is never loaded on a dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(HEALER_VILLAGER.get(), HealerVillagerRenderer::new);
        }
    }

    // LevelDataProvider 부착을 위한 이벤트 버스
    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // Only healer villagers get the capability, and HealAllyGoal and
            // HealerVillagerRenderer both read it through ifPresent, skipping their work without
            // it.
            if (event.getObject() instanceof HealerVillagerEntity) {
                event.addCapability(new ResourceLocation("mymod", "healer2_level_data"), new LevelDataProvider());
            }
        }
    }
}
