/*
 * Starts the mod with id mymod. The constructor hands each feature's deferred registers for items,
 * blocks, block entities and entity types to the mod event bus. It puts the tower interaction
 * handler on the Forge game bus. It then registers this instance on the mod bus, so its subscriber
 * methods receive the lifecycle events that follow: packet registration in common setup, attribute
 * creation and modification, and renderer binding. The nested ForgeEvents class is found through
 * its annotation and gives mage and shockwave villagers their level data.
 */
package cyvoria.myMod;

import cyvoria.myMod.block.archertower.ArcherTowerInit;
import cyvoria.myMod.block.archertower.TowerInteractionHandler;
import cyvoria.myMod.block.custom_spawner.CustomSpawnerInit;
import cyvoria.myMod.feature.archer.ArcherNetwork;
import cyvoria.myMod.feature.archer_entity.ArcherEntityTypeInit;
import cyvoria.myMod.feature.custom_villager.CustomVillagerRenderer;
import cyvoria.myMod.feature.custom_villager.ModEntityTypes;
import cyvoria.myMod.feature.healer.HealerNetwork;
import cyvoria.myMod.feature.healer2.HealerVillagerInit;
import cyvoria.myMod.feature.healer_zombie.HealerZombieItemInit;
import cyvoria.myMod.feature.healer_zombie.HealerZombieNetwork;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.juggernaut.JuggernautNetwork;
import cyvoria.myMod.feature.lightning_mage_villager.LightningMageVillagerInit;
import cyvoria.myMod.feature.mage.MageVillagerEntity;
import cyvoria.myMod.feature.mage.MageVillagerEntityTypeInit;
import cyvoria.myMod.feature.mage.MageVillagerRenderer;
import cyvoria.myMod.feature.shockwave_villager.ShockwaveVillagerEntity;
import cyvoria.myMod.feature.shockwave_villager.ShockwaveVillagerEntityTypeInit;
import cyvoria.myMod.feature.shockwave_villager.ShockwaveVillagerRenderer;
import cyvoria.myMod.feature.skeleton_horseman_zombie.SkeletonHorsemanZombieEntityTypeInit;
import cyvoria.myMod.feature.summoner_villager.SummonerVillagerInit;
import cyvoria.myMod.feature.tanker2.TankerVillagerInit;
import cyvoria.myMod.feature.tanker2.network.TankerNetwork;
import cyvoria.myMod.feature.trident_tempest_zombie.TridentTempestZombieEntityTypeInit;
import cyvoria.myMod.feature.trident_villager.TridentVillagerEntityTypeInit;
import cyvoria.myMod.feature.trident_zombie.TridentZombieEntityTypeInit;
import cyvoria.myMod.feature.warrior.WarriorNetwork;
import cyvoria.myMod.feature.zombie_commander.ZombieCommanderEntityTypeInit;
import cyvoria.myMod.item.ModItems;
import cyvoria.myMod.network.LevelingVillagerNetwork;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod("mymod")
public class MyMod {
    public static final Logger LOGGER = LogUtils.getLogger();

    public MyMod() {
        // Deferred registers must be attached to this bus here in the constructor, before the
        // registry events fire, because a RegistryObject whose registry has not been filled throws
        // on get().
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        HealerVillagerInit.register(modBus);
        HealerZombieItemInit.register(modBus);
        ZombieCommanderEntityTypeInit.ENTITY_TYPES.register(modBus);
        TridentZombieEntityTypeInit.ENTITY_TYPES.register(modBus);
        TridentTempestZombieEntityTypeInit.ENTITY_TYPES.register(modBus);
        SkeletonHorsemanZombieEntityTypeInit.ENTITY_TYPES.register(modBus);
        ArcherEntityTypeInit.ENTITY_TYPES.register(modBus);
        MageVillagerEntityTypeInit.ENTITY_TYPES.register(modBus);
        ShockwaveVillagerEntityTypeInit.ENTITY_TYPES.register(modBus);
        TridentVillagerEntityTypeInit.ENTITY_TYPES.register(modBus);
        LightningMageVillagerInit.register(modBus);
        TankerVillagerInit.register(modBus);
        CustomSpawnerInit.BLOCKS.register(modBus);
        CustomSpawnerInit.ITEMS.register(modBus);
        CustomSpawnerInit.BLOCK_ENTITIES.register(modBus);
        ArcherTowerInit.register(modBus);
        // Registered as an instance on the game bus rather than the mod bus, so its non-static
        // subscriber methods receive gameplay events.
        MinecraftForge.EVENT_BUS.register(new TowerInteractionHandler());
        ModItems.register(modBus);
        ModEntityTypes.register(modBus);
        SummonerVillagerInit.register(modBus);
        // Without this call none of the instance methods below would run, since @SubscribeEvent on
        // a non-static method only takes effect once its object is registered.
        modBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the lambda to the main thread after parallel setup. WarriorNetwork
        // takes its message ids from PacketHandler.nextId, a plain counter, so the order of these
        // calls fixes the ids and must stay the same on client and server.
        event.enqueueWork(() -> {
            LevelingVillagerNetwork.register();
            HealerZombieNetwork.register();
            ArcherNetwork.register();
            TankerNetwork.register();
            HealerNetwork.register();
            JuggernautNetwork.register();
            WarriorNetwork.register();
        });
    }

    @SubscribeEvent
    public void entityAttributes(EntityAttributeCreationEvent event) {
        // An entity type gets an attribute set only through an entry in this event. The mage and
        // shockwave villagers both reuse the set that Villager.m_35503_ builds, while
        // ModEntityTypes adds entries for its own types.
        event.put(MageVillagerEntityTypeInit.MAGE_VILLAGER.get(), Villager.m_35503_().m_22265_());
        event.put(ShockwaveVillagerEntityTypeInit.SHOCKWAVE_VILLAGER.get(), Villager.m_35503_().m_22265_());
        ModEntityTypes.registerAttributes(event);
    }

    @SubscribeEvent
    public void entityAttributeModification(EntityAttributeModificationEvent event) {
        // Modification extends an existing type's set rather than creating one: the type that
        // TestWorld uses for plain villagers gains Attributes.f_22281_ at that attribute's default
        // value.
        event.add(EntityType.f_20492_, Attributes.f_22281_);
    }

    @SubscribeEvent
    public void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(MageVillagerEntityTypeInit.MAGE_VILLAGER.get(), MageVillagerRenderer::new);
        event.registerEntityRenderer(ShockwaveVillagerEntityTypeInit.SHOCKWAVE_VILLAGER.get(), ShockwaveVillagerRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.CUSTOM_VILLAGER.get(), CustomVillagerRenderer::new);
    }

    // Level data for the mage and shockwave villagers, which nothing else attaches
    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        /**
         * Static because the class-level annotation registers the class itself, which subscribes
         * only its static methods.
         */
        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            // A fresh provider per entity keeps each villager's level separate. The two checks are
            // independent, and each key may appear only once per entity, so any further attachment
            // needs its own key.
            if (event.getObject() instanceof MageVillagerEntity) {
                event.addCapability(new ResourceLocation("mymod", "mage_level_data"), new LevelDataProvider());
            }
            if (event.getObject() instanceof ShockwaveVillagerEntity) {
                event.addCapability(new ResourceLocation("mymod", "shockwave_level_data"), new LevelDataProvider());
            }
        }
    }
}
