// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.BowItem.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(Properties properties) {
        super(properties);
    }

    /** How strong a shot drawn for that many ticks is, up to 1 at 20 ticks. */
    public static float m_40661_(int charge) { // getPowerForTime
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
