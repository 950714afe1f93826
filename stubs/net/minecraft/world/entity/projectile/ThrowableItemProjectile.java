// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.projectile.ThrowableItemProjectile: a thrown item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Keeps no item stack, unlike Minecraft's, which stores the thrown item.
 */
public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level) {
        super(type, owner, level);
    }

    protected abstract Item m_7881_(); // getDefaultItem
}
