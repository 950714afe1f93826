/*
 * Holds a deferred item register for the "mymod" namespace with one entry, the bread, which is
 * only built once register attaches it to the mod event bus.
 */
package cyvoria.myMod.item.villager_love_bread;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class VillagerLoveBreadItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mymod");

    /**
     * The supplier builds a new item each time it runs, and the registry id becomes
     * mymod:villager_love_bread.
     */
    public static final RegistryObject<Item> VILLAGER_LOVE_BREAD = ITEMS.register("villager_love_bread", 
            () -> new VillagerLoveBreadItem(new Item.Properties()
                    .m_41491_(CreativeModeTab.f_40753_)
                    .m_41487_(16))); // 스택 크기 16개

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
