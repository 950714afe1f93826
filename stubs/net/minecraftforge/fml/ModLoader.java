// Stand-in for Forge 40's mod loading (the host's part): finds the mods in the class path's folders
// by their META-INF/mods.toml, scans their classes for @Mod and @Mod.EventBusSubscriber (registered
// in the order of their class names), constructs the mod with its mod bus set, then posts the
// registry, setup, attribute and renderer events on that bus.
package net.minecraftforge.fml;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public class ModLoader {
    private static List<Object> mods;

    /** Loads every mod once; later calls answer the mods already loaded. */
    public static synchronized List<Object> load() {
        if (mods != null) return mods;
        mods = new ArrayList<>();
        EntityType.f_20501_.toString();
        Items.f_42054_.toString();
        try {
            List<Class<?>> classes = new ArrayList<>();
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                for (String name : classNames(url)) classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
            }
            classes.sort(Comparator.comparing(Class::getName));
            // One bus serves every mod, unlike Forge, which gives each mod its own bus.
            IEventBus modBus = IEventBus.create();
            FMLJavaModLoadingContext.get().setModEventBus(modBus);
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Ignores the dist list and the modid, unlike Forge, which registers a subscriber
                // only on the running side and for its own mod.
                if (subscriber != null) (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
            for (Class<?> type : classes) {
                if (type.isAnnotationPresent(Mod.class)) mods.add(type.getConstructor().newInstance());
            }
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ENTITIES));
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCK_ENTITIES));
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new EntityAttributeCreationEvent());
            modBus.post(new EntityAttributeModificationEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("Loading the mods failed", e);
        }
        return mods;
    }

    private static List<String> classNames(URL modsToml) throws IOException, URISyntaxException {
        List<String> names = new ArrayList<>();
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(toClassName(root.relativize(p).toString())));
        }
        return names;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.').replace('\\', '.');
    }
}
