// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.TooltipFlag: how detailed a tooltip is asked for.
package net.minecraft.world.item;

public interface TooltipFlag {
}
