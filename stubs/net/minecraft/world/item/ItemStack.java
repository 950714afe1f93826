// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.ItemStack: an item and a count.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0); // EMPTY
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Block block) {
        this(Items.byBlock(block));
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { // isEmpty
        return item == null || count <= 0;
    }

    /**
     * An empty stack gives null here, unlike Minecraft, where getItem gives the air item.
     */
    public Item m_41720_() { // getItem
        return m_41619_() ? null : item;
    }

    public boolean m_150930_(Item item) { // is
        return m_41720_() == item;
    }

    public CompoundTag m_41783_() { // getTag: no stack carries a tag here
        return null;
    }

    public int getCount() {
        return count;
    }

    public ItemStack m_41777_() { // copy
        return m_41619_() ? f_41583_ : new ItemStack(item, count);
    }

    public void m_41774_(int amount) { // shrink
        count -= amount;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
