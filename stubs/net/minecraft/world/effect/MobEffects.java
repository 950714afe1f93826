// Stand-in for Minecraft 1.18.2's net.minecraft.world.effect.MobEffects: the effects mymod names.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect("slowness"); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19613_ = new MobEffect("weakness"); // WEAKNESS
}
