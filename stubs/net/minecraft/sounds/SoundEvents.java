// Stand-in for Minecraft 1.18.2's net.minecraft.sounds.SoundEvents: the sounds mymod names (none is played here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * Each sound's id is its field name in the minecraft namespace rather than Minecraft's sound id,
 * and none of these sounds is registered.
 */
public class SoundEvents {
    public static final SoundEvent f_11821_ = new SoundEvent(new ResourceLocation("f_11821_"));
    public static final SoundEvent f_11869_ = new SoundEvent(new ResourceLocation("f_11869_"));
    public static final SoundEvent f_12275_ = new SoundEvent(new ResourceLocation("f_12275_"));
    public static final SoundEvent f_12317_ = new SoundEvent(new ResourceLocation("f_12317_"));
    public static final SoundEvent f_12382_ = new SoundEvent(new ResourceLocation("f_12382_"));
    public static final SoundEvent f_12473_ = new SoundEvent(new ResourceLocation("f_12473_"));
    public static final SoundEvent f_12479_ = new SoundEvent(new ResourceLocation("f_12479_"));
    public static final SoundEvent f_12507_ = new SoundEvent(new ResourceLocation("f_12507_"));
    public static final SoundEvent f_12616_ = new SoundEvent(new ResourceLocation("f_12616_"));
    public static final SoundEvent f_144205_ = new SoundEvent(new ResourceLocation("f_144205_"));
    public static final SoundEvent f_144243_ = new SoundEvent(new ResourceLocation("f_144243_"));
}
