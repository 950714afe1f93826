// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.projectile.ProjectileUtil: the arrow a mob shoots.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ProjectileUtil {
    public static AbstractArrow m_37300_(LivingEntity shooter, ItemStack arrowStack, float velocity) { // getMobArrow
        return new Arrow(shooter.f_19853_, shooter);
    }
}
