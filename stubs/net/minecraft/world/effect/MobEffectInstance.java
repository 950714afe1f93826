// Stand-in for Minecraft 1.18.2's net.minecraft.world.effect.MobEffectInstance: an effect, its ticks left and amplifier.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    /** One tick less; answers whether any is left. */
    public boolean tick() {
        return --duration > 0;
    }
}
