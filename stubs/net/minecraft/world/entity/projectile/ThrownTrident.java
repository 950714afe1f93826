// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.projectile.ThrownTrident: a thrown trident, an arrow here.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

public class ThrownTrident extends AbstractArrow {
    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    public ThrownTrident(Level level, LivingEntity owner, ItemStack stack) {
        super(EntityType.TRIDENT, owner, level);
    }

    /** A trident hits once for its base damage, whatever its speed, and is gone. */
    @Override
    protected void onHitEntity(EntityHitResult result) {
        result.m_82443_().m_6469_(damageSource(), (float) getBaseDamage());
        m_146870_();
    }

    @Override
    protected DamageSource damageSource() {
        return new DamageSource("trident", this, m_37282_() == null ? this : m_37282_());
    }
}
