// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.projectile.Snowball: hits for no damage and breaks.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class Snowball extends ThrowableItemProjectile {
    public Snowball(EntityType<? extends Snowball> type, Level level) {
        super(type, level);
    }

    public Snowball(Level level, LivingEntity owner) {
        super(EntityType.SNOWBALL, owner, level);
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42452_;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // The damage is always 0 here, while Minecraft's snowball hurts a blaze for 3.
        result.m_82443_().m_6469_(DamageSource.m_19361_(this, m_37282_()), 0);
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        m_146870_();
    }
}
