package cyvoria.myMod;

import cyvoria.myMod.feature.archer.ArcherNetwork;
import cyvoria.myMod.feature.archer_entity.ArcherEntityTypeInit;
import cyvoria.myMod.feature.healer2.HealerVillagerInit;
import cyvoria.myMod.feature.healer_zombie.HealerZombieItemInit;
import cyvoria.myMod.feature.healer_zombie.HealerZombieNetwork;
import cyvoria.myMod.feature.zombie_commander.ZombieCommanderEntityTypeInit;
import cyvoria.myMod.feature.skeleton_horseman_zombie.SkeletonHorsemanZombieEntityTypeInit;
import cyvoria.myMod.feature.trident_tempest_zombie.TridentTempestZombieEntityTypeInit;
import cyvoria.myMod.feature.trident_zombie.TridentZombieEntityTypeInit;
import cyvoria.myMod.network.LevelingVillagerNetwork;

import com.mojang.logging.LogUtils;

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
        HealerZombieItemInit.register(modBus);
        ZombieCommanderEntityTypeInit.ENTITY_TYPES.register(modBus);
        TridentZombieEntityTypeInit.ENTITY_TYPES.register(modBus);
        TridentTempestZombieEntityTypeInit.ENTITY_TYPES.register(modBus);
        SkeletonHorsemanZombieEntityTypeInit.ENTITY_TYPES.register(modBus);
        ArcherEntityTypeInit.ENTITY_TYPES.register(modBus);
        modBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            LevelingVillagerNetwork.register();
            HealerZombieNetwork.register();
            ArcherNetwork.register();
        });
    }
}
