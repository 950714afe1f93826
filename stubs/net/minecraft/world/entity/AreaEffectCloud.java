// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.AreaEffectCloud: a cloud of a radius
// that stays for its duration; it carries no effects here.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
    private float radius;
    private int duration;

    public AreaEffectCloud(Level level, double x, double y, double z) {
        super(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
    }

    public void m_19718_(LivingEntity owner) { // setOwner: nothing here asks it
    }

    public void m_19712_(float radius) { // setRadius
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }

    public void m_19734_(int duration) { // setDuration
        this.duration = duration;
    }

    public void m_19724_(ParticleOptions particle) { // setParticle: none drawn here
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ >= duration) m_146870_();
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
