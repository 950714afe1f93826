// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.projectile.Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Carries no potion effects, unlike Minecraft's arrow.
 */
public class Arrow extends AbstractArrow {
    public Arrow(EntityType<? extends Arrow> type, Level level) {
        super(type, level);
    }

    public Arrow(Level level, LivingEntity owner) {
        super(EntityType.ARROW, owner, level);
    }
}
