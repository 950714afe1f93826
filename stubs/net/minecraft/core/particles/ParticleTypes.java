// Stand-in for Minecraft 1.18.2's net.minecraft.core.particles.ParticleTypes: the particles mymod names.
package net.minecraft.core.particles;

public class ParticleTypes {
    /**
     * Plain named objects here; Minecraft's are registered particle types with ids.
     */
    public static final ParticleOptions f_123748_ = new ParticleOptions("f_123748_");
    public static final ParticleOptions f_123750_ = new ParticleOptions("f_123750_");
    public static final ParticleOptions f_123766_ = new ParticleOptions("f_123766_");
    public static final ParticleOptions f_123767_ = new ParticleOptions("f_123767_");
    public static final ParticleOptions f_123792_ = new ParticleOptions("f_123792_");
    public static final ParticleOptions f_123798_ = new ParticleOptions("f_123798_");
    public static final ParticleOptions f_175821_ = new ParticleOptions("f_175821_");
}
