package cyvoria.myMod;

import cyvoria.myMod.feature.healer.HealerNetwork;
import cyvoria.myMod.feature.healer2.HealerVillagerInit;
import cyvoria.myMod.feature.juggernaut.JuggernautNetwork;
import cyvoria.myMod.feature.warrior.WarriorNetwork;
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
        modBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            LevelingVillagerNetwork.register();
            HealerNetwork.register();
            JuggernautNetwork.register();
            WarriorNetwork.register();
        });
    }
}
