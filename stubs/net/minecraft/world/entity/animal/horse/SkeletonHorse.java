// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.animal.horse.SkeletonHorse: a mount with its own health; no goals here.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Extends AgeableMob directly, unlike Minecraft, where it is an AbstractHorse with jump strength.
 */
public class SkeletonHorse extends AgeableMob {
    public SkeletonHorse(EntityType<? extends SkeletonHorse> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 15).m_22268_(Attributes.f_22279_, 0.2);
    }
}
