// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.Items: the vanilla items mymod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_42452_ = register("snowball", new Item(new Item.Properties())); // SNOWBALL
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties())); // BOW
    public static final Item f_42412_ = register("arrow", new ArrowItem(new Item.Properties())); // ARROW
    public static final Item f_42713_ = register("trident", new Item(new Item.Properties())); // TRIDENT
    public static final Item f_42472_ = register("golden_helmet", new Item(new Item.Properties())); // GOLDEN_HELMET
    public static final Item BREAD = register("bread", new Item(new Item.Properties())); // the villagers' food
    public static final Item f_42420_ = register("wooden_sword", new Item(new Item.Properties())); // WOODEN_SWORD
    public static final Item f_42425_ = register("stone_sword", new Item(new Item.Properties())); // STONE_SWORD
    public static final Item f_42383_ = register("iron_sword", new Item(new Item.Properties())); // IRON_SWORD
    public static final Item f_42430_ = register("golden_sword", new Item(new Item.Properties())); // GOLDEN_SWORD
    public static final Item f_42388_ = register("diamond_sword", new Item(new Item.Properties())); // DIAMOND_SWORD
    public static final Item f_42393_ = register("netherite_sword", new Item(new Item.Properties())); // NETHERITE_SWORD
    public static final Item f_42740_ = register("shield", new Item(new Item.Properties())); // SHIELD
    public static final Item f_42054_ = register("f_42054_", new Item(new Item.Properties())); // the healer's weapon
    public static final Item f_42585_ = register("f_42585_", new Item(new Item.Properties())); // the mage's weapon
    public static final Item f_42398_ = register("f_42398_", new Item(new Item.Properties())); // the lightning mage's weapon
    public static final Item f_151049_ = register("f_151049_", new Item(new Item.Properties())); // the shockwave villager's weapon
    public static final Item ZOMBIE_SPAWN_EGG = register("zombie_spawn_egg", new SpawnEggItem(EntityType.f_20501_, 0x00AFAF, 0x799C65, new Item.Properties()));
    public static final Item f_42517_ = register("f_42517_", new Item(new Item.Properties())); // the summoner's weapon
    public static final Item CARVED_PUMPKIN = register("carved_pumpkin", new BlockItem(Blocks.f_50143_, new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }

    /** The item registered for a block. */
    public static Item byBlock(Block block) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            if (item instanceof BlockItem blockItem && blockItem.getBlock() == block) return item;
        }
        // A block with no item gives null here, unlike Minecraft's Item.byBlock, which falls back
        // to the air item.
        return null;
    }
}
