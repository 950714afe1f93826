package cyvoria.myMod;

import cyvoria.myMod.feature.custom_villager.CustomVillagerRenderer;
import cyvoria.myMod.feature.custom_villager.ModEntityTypes;
import cyvoria.myMod.feature.healer2.HealerVillagerInit;
import cyvoria.myMod.item.ModItems;
import cyvoria.myMod.network.LevelingVillagerNetwork;

import com.mojang.logging.LogUtils;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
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
        ModItems.register(modBus);
        ModEntityTypes.register(modBus);
        modBus.addListener(EntityAttributeCreationEvent.class, ModEntityTypes::registerAttributes);
        modBus.addListener(EntityRenderersEvent.RegisterRenderers.class,
                event -> event.registerEntityRenderer(ModEntityTypes.CUSTOM_VILLAGER.get(), CustomVillagerRenderer::new));
        modBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            LevelingVillagerNetwork.register();
        });
    }
}
