// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.Item: only what mymod calls, plus use on a block.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import java.util.List;

public class Item {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public int getMaxStackSize() {
        return properties.maxStackSize;
    }

    public boolean m_5812_(ItemStack stack) { // isFoil: no enchantments here, so no glint by default
        return false;
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { // appendHoverText: no lines by default
    }

    /** What using this item on a block does; nothing by default. */
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41491_(CreativeModeTab tab) { // tab: no creative menu here
            return this;
        }

        public Properties m_41487_(int maxStackSize) { // stacksTo
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
