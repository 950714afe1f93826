// Stand-in for Minecraft 1.18.2's net.minecraft.world.SimpleContainer: a fixed number of slots.
package net.minecraft.world;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import java.util.Arrays;
import java.util.Set;

public class SimpleContainer {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    public boolean m_18949_(Set<Item> wanted) { // hasAnyOf
        return Arrays.stream(items).anyMatch(stack -> !stack.m_41619_() && wanted.contains(stack.m_41720_()));
    }

    /** Tops up the stacks of the same item to its stack size, then fills empty slots; answers what did not fit. */
    public ItemStack m_19173_(ItemStack stack) { // addItem
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.length && !rest.m_41619_(); i++) {
            if (!items[i].m_41619_() && !items[i].m_150930_(rest.m_41720_())) continue;
            int room = rest.m_41720_().getMaxStackSize() - items[i].getCount();
            int moved = Math.min(room, rest.getCount());
            if (moved <= 0) continue;
            items[i] = new ItemStack(rest.m_41720_(), items[i].getCount() + moved);
            rest.m_41774_(moved);
        }
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }
}
