/*
 * Registers the guardian entity type and its spawn egg through deferred registers under the mymod
 * namespace, then supplies attributes and a client renderer through mod-bus events. Neither
 * deferred register takes effect until register is handed the mod event bus. The attribute event
 * builds from ArcherGuardianEntity.createAttributes. The nested client class binds
 * ArcherGuardianRenderer during client setup.
 */
package cyvoria.myMod.block.archertower;

import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ArcherTowerInit {

    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    /**
     * CREATURE category, 0.6 wide and 1.95 tall, with the id string mymod:archer_guardian.
     */
    public static final RegistryObject<EntityType<ArcherGuardianEntity>> ARCHER_GUARDIAN_ENTITY = ENTITY_TYPES.register("archer_guardian",
            () -> EntityType.Builder.m_20704_(ArcherGuardianEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F).m_20698_()
                    .m_20712_(new ResourceLocation("mymod", "archer_guardian").toString()));

    /**
     * The egg gets the RegistryObject as a supplier rather than the resolved type; the two numbers
     * are its colours.
     */
    public static final RegistryObject<Item> ARCHER_GUARDIAN_SPAWN_EGG = ITEMS.register("archer_guardian_spawn_egg",
            () -> new ForgeSpawnEggItem(ARCHER_GUARDIAN_ENTITY, 0x8C6B4F, 0x503623, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
        ENTITY_TYPES.register(eventBus);
    }

    @SubscribeEvent
    public static void entityAttributeEvent(EntityAttributeCreationEvent event) {
        // Builds the attribute map from createAttributes and ties it to the registered type.
        event.put(ARCHER_GUARDIAN_ENTITY.get(), ArcherGuardianEntity.createAttributes().m_22265_());
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class Client {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork runs the renderer binding on the main thread instead of the parallel
            // setup thread.
            event.enqueueWork(() ->
                    EntityRenderers.m_174036_(ARCHER_GUARDIAN_ENTITY.get(), ArcherGuardianRenderer::new)
            );
        }
    }
}
