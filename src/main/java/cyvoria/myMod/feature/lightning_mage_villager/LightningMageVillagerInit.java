/*
 * Registers the mage villager, its projectile entity type and a spawn egg through deferred
 * registers, and wires their events. On the mod bus it supplies the mage's base attributes and, on
 * the client only, the renderers. On the Forge bus it attaches level data to each mage and a
 * source marker to every lightning bolt. It also cancels strikes on villagers by bolts marked as
 * coming from a mage, reapplies stats when a mage joins the world, and turns damage dealt by a
 * mage into its experience.
 */
package cyvoria.myMod.feature.lightning_mage_villager;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.lightning_mage_villager.capability.ILightningMageSource;
import cyvoria.myMod.feature.lightning_mage_villager.capability.LightningMageSourceProvider;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LightningMageVillagerInit {

    /**
     * Entries are created only after register passes this to the event bus; calling get() on them
     * earlier fails.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    public static final RegistryObject<EntityType<LightningMageVillagerEntity>> LIGHTNING_MAGE_VILLAGER =
            ENTITY_TYPES.register("lightning_mage_villager",
                    () -> EntityType.Builder.m_20704_(LightningMageVillagerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_("lightning_mage_villager"));

    public static final RegistryObject<EntityType<LightningSnowballEntity>> LIGHTNING_SNOWBALL =
            ENTITY_TYPES.register("lightning_snowball",
                    () -> EntityType.Builder.<LightningSnowballEntity>m_20704_(LightningSnowballEntity::new, MobCategory.MISC)
                            .m_20699_(0.25F, 0.25F)
                            .m_20702_(4)
                            .m_20717_(10)
                            .m_20712_("lightning_snowball"));

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");

    /**
     * The egg takes the RegistryObject rather than its value, so the entity type need not exist
     * yet when the item is built.
     */
    public static final RegistryObject<Item> LIGHTNING_MAGE_VILLAGER_SPAWN_EGG =
            ITEMS.register("lightning_mage_villager_spawn_egg",
                    () -> new ForgeSpawnEggItem(LIGHTNING_MAGE_VILLAGER, 0x4A4A8F, 0x9E8AC9, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    /**
     * Must be called with the mod event bus during mod construction, or none of these entity types
     * and items get registered.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        ITEMS.register(eventBus);
    }

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // Starts from the base villager attributes with maximum health set to 20, which
        // updateStats also yields at level 1.
        event.put(LIGHTNING_MAGE_VILLAGER.get(), Villager.m_35503_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22265_());
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(LIGHTNING_MAGE_VILLAGER.get(), LightningMageVillagerRenderer::new);
            event.registerEntityRenderer(LIGHTNING_SNOWBALL.get(), ThrownItemRenderer::new);
        }
    }

    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {

        @SubscribeEvent
        public static void onAttachCapabilitiesEntity(AttachCapabilitiesEvent<Entity> event) {
            // The two checks are independent; the mage gets the data that
            // LightningMageVillagerEntity reads through LevelDataProvider.LEVEL_DATA.
            if (event.getObject() instanceof LightningMageVillagerEntity) {
                event.addCapability(new ResourceLocation("mymod", "lightning_mage_level"), new LevelDataProvider());
            }
            // Every bolt gets the marker, so the strike handler below can ask any bolt whether it
            // came from a mage.
            if (event.getObject() instanceof LightningBolt) {
                event.addCapability(new ResourceLocation("mymod", "lightning_mage_source"), new LightningMageSourceProvider());
            }
        }

        @SubscribeEvent
        public static void onEntityStruckByLightning(EntityStruckByLightningEvent event) {
            if (!(event.getEntity() instanceof Villager)) return;
            // A bolt without the capability maps to false and strikes normally.
            boolean isFromMage = event.getLightning()
                    .getCapability(LightningMageSourceProvider.LIGHTNING_MAGE_SOURCE)
                    .map(ILightningMageSource::isFromMage)
                    .orElse(false);
            if (isFromMage) {
                // Only villagers are spared; for other entities this handler leaves the strike
                // alone.
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onEntityJoinWorld(EntityJoinWorldEvent event) {
            if (event.getEntity() instanceof LightningMageVillagerEntity villager) {
                // A level 1 mage keeps the registered 20, so its current health is left as it was.
                float maxHealth = villager.m_21233_();
                // 엔티티가 월드에 들어올 때 최신 스탯을 적용
                villager.updateStats();
                // Filled only when updateStats raised the maximum; a reload keeps its health.
                if (villager.m_21233_() > maxHealth) villager.m_21153_(villager.m_21233_());
            }
        }
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            // Returns at once when m_5776_ is true for the hurt entity's level.
            if (event.getEntity().f_19853_.m_5776_()) return;
            if (event.getSource().m_7639_() instanceof LightningMageVillagerEntity attacker) {
                // Each point of damage is one experience: 6 damage from a fresh level 1 mage lifts
                // it to level 2 with 1 left over.
                attacker.addExperience(event.getAmount());
            }
        }
    }
}
