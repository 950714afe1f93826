// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.projectile.AbstractArrow: hits for its
// speed times its base damage (rounded up), passing through as many entities as its pierce level.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

import java.util.HashSet;
import java.util.Set;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private int pierceLevel;
    private boolean critArrow;
    private final Set<Entity> pierced = new HashSet<>();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level) {
        super(type, owner, level);
    }

    public void m_36781_(double damage) { // setBaseDamage
        baseDamage = damage;
    }

    public double getBaseDamage() {
        return baseDamage;
    }

    public void m_36735_(byte level) { // setPierceLevel
        pierceLevel = level;
    }

    public void m_36762_(boolean crit) { // setCritArrow
        critArrow = crit;
    }

    @Override
    public void m_7380_(CompoundTag tag) { // addAdditionalSaveData
        tag.m_128344_("PierceLevel", (byte) pierceLevel);
    }

    @Override
    public void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        pierceLevel = tag.m_128451_("PierceLevel");
    }

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        return super.canHitEntity(entity) && !pierced.contains(entity);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity target = result.m_82443_();
        // A crit adds a fixed 1 here, while Minecraft adds a random bonus from 0 up to half the
        // damage plus one.
        int damage = (int) Math.ceil(m_20184_().m_82553_() * baseDamage) + (critArrow ? 1 : 0);
        pierced.add(target);
        // The hurt result is ignored, while Minecraft bounces the arrow back when the hit is
        // refused.
        target.m_6469_(damageSource(), damage);
        if (pierced.size() > pierceLevel) m_146870_();
    }

    protected DamageSource damageSource() {
        return new DamageSource("arrow", this, m_37282_() == null ? this : m_37282_());
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        // The arrow is removed here, while Minecraft's arrow sticks in the block.
        m_146870_();
    }
}
