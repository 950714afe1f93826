/*
 * Defines the bread item: m_5812_ returns true for every stack, and m_7373_ adds one translated
 * tooltip line before the parent adds its own lines.
 */
package cyvoria.myMod.item.villager_love_bread;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class VillagerLoveBreadItem extends Item {
    public VillagerLoveBreadItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_5812_(ItemStack pStack) {
        return true; // Enchanted glow 효과 적용
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The key is resolved through the language files, so the tooltip shows the raw key if no
        // entry exists for it.
        pTooltipComponents.add(new TranslatableComponent("item.mymod.villager_love_bread.tooltip"));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
