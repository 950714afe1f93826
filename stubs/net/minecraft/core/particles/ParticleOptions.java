// Stand-in for Minecraft 1.18.2's net.minecraft.core.particles.ParticleOptions: a kind of particle.
package net.minecraft.core.particles;

public class ParticleOptions {
    private final String name;

    public ParticleOptions(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
