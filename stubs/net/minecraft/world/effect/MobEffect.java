// Stand-in for Minecraft 1.18.2's net.minecraft.world.effect.MobEffect: a kind of effect.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
