/*
 * Registers the mod's items by passing the event bus to each item group's register method, bread
 * items first.
 */
package cyvoria.myMod.item;

import cyvoria.myMod.feature.custom_villager.CustomVillagerItems;
import cyvoria.myMod.item.villager_love_bread.VillagerLoveBreadItems;

import net.minecraftforge.eventbus.api.IEventBus;

public class ModItems {

    public static void register(IEventBus eventBus) {
        VillagerLoveBreadItems.register(eventBus);
        CustomVillagerItems.register(eventBus);
    }
}
