// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.CreativeModeTab: the tabs mymod names.
package net.minecraft.world.item;

public class CreativeModeTab {
    public static final CreativeModeTab f_40753_ = new CreativeModeTab(); // the spawn eggs' tab
}
