/*
 * Declares the healer zombie spawn egg in a deferred item register under mymod, placed in the
 * creative tab CreativeModeTab.f_40753_.
 */
package cyvoria.myMod.feature.healer_zombie;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HealerZombieItemInit {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");

    /**
     * A plain item: HealerZombieEvents.onSpawnEggUse recognises it and spawns the healer itself.
     */
    public static final RegistryObject<Item> HEALER_ZOMBIE_SPAWN_EGG = ITEMS.register("healer_zombie_spawn_egg",
            () -> new Item(new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    /**
     * Called from the MyMod constructor; until the register is attached,
     * HEALER_ZOMBIE_SPAWN_EGG.get() has no item to return and throws.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
