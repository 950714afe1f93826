// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.Items: the vanilla items mymod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42452_ = register("snowball", new Item(new Item.Properties())); // SNOWBALL
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties())); // BOW
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties())); // ARROW
    public static final Item f_42713_ = register("trident", new Item(new Item.Properties())); // TRIDENT
    public static final Item f_42420_ = register("wooden_sword", new Item(new Item.Properties())); // WOODEN_SWORD
    public static final Item f_42425_ = register("stone_sword", new Item(new Item.Properties())); // STONE_SWORD
    public static final Item f_42383_ = register("iron_sword", new Item(new Item.Properties())); // IRON_SWORD
    public static final Item f_42430_ = register("golden_sword", new Item(new Item.Properties())); // GOLDEN_SWORD
    public static final Item f_42388_ = register("diamond_sword", new Item(new Item.Properties())); // DIAMOND_SWORD
    public static final Item f_42393_ = register("netherite_sword", new Item(new Item.Properties())); // NETHERITE_SWORD
    public static final Item f_42740_ = register("shield", new Item(new Item.Properties())); // SHIELD
    public static final Item f_42054_ = register("f_42054_", new Item(new Item.Properties())); // the healer's weapon

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
