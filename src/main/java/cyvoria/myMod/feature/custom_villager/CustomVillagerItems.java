/*
 * Registers the mod's spawn egg item under the "mymod" namespace through a deferred register.
 * register must attach ITEMS to the mod event bus, or the egg never enters the item registry.
 */
package cyvoria.myMod.feature.custom_villager;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CustomVillagerItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");

    /**
     * The egg gets ModEntityTypes.CUSTOM_VILLAGER as a registry object, not a resolved type, and
     * the two hex values are its base and spot colours.
     */
    public static final RegistryObject<Item> CUSTOM_VILLAGER_SPAWN_EGG =
            ITEMS.register("custom_villager_spawn_egg", () ->
                    new ForgeSpawnEggItem(ModEntityTypes.CUSTOM_VILLAGER, 0x8A6A48, 0x3E8A48, new Item.Properties().m_41491_(CreativeModeTab.f_40753_)));

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
