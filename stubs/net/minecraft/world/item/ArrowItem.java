// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.ArrowItem: makes the arrow a shooter fires.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public class ArrowItem extends Item {
    public ArrowItem(Properties properties) {
        super(properties);
    }

    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) { // createArrow
        return new Arrow(level, shooter);
    }
}
