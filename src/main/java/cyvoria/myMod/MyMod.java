package cyvoria.myMod;

import cyvoria.myMod.block.archertower.ArcherTowerInit;
import cyvoria.myMod.block.archertower.TowerInteractionHandler;
import cyvoria.myMod.block.custom_spawner.CustomSpawnerInit;
import cyvoria.myMod.feature.healer2.HealerVillagerInit;
import cyvoria.myMod.network.LevelingVillagerNetwork;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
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
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        HealerVillagerInit.register(modBus);
        CustomSpawnerInit.BLOCKS.register(modBus);
        CustomSpawnerInit.ITEMS.register(modBus);
        CustomSpawnerInit.BLOCK_ENTITIES.register(modBus);
        ArcherTowerInit.register(modBus);
        MinecraftForge.EVENT_BUS.register(new TowerInteractionHandler());
        modBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            LevelingVillagerNetwork.register();
        });
    }
}
