// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.LightningBolt: on its first tick, unless
// it is only a visual effect, it strikes every entity within 3 blocks (EntityStruckByLightningEvent,
// then 5 damage); it is gone after its short life.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityStruckByLightningEvent;

public class LightningBolt extends Entity {
    private static final int LIFE = 3;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) { // setVisualOnly
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1 && !visualOnly && !f_19853_.f_46443_) {
            AABB around = new AABB(m_20182_(), m_20182_()).m_82400_(3.0);
            for (Entity entity : f_19853_.m_6443_(Entity.class, around, entity -> entity != this)) {
                if (MinecraftForge.EVENT_BUS.post(new EntityStruckByLightningEvent(entity, this))) continue;
                entity.m_6469_(new DamageSource("lightningBolt", null, null), 5.0F);
            }
        }
        if (f_19797_ >= LIFE) m_146870_();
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
