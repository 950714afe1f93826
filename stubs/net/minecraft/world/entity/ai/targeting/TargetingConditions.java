// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.targeting.TargetingConditions: which
// entities a search accepts (a range and a test; line of sight is not checked).
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;

import java.util.function.Predicate;

public class TargetingConditions {
    private double range = -1;
    private Predicate<LivingEntity> selector;

    public static TargetingConditions m_148352_() { // forCombat
        return new TargetingConditions();
    }

    public static TargetingConditions m_148353_() { // forNonCombat
        return new TargetingConditions();
    }

    public TargetingConditions m_26883_(double range) { // range
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() { // ignoreLineOfSight
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) { // selector
        this.selector = selector;
        return this;
    }

    public boolean test(LivingEntity source, LivingEntity target) {
        if (source == target || !target.m_6084_()) return false;
        if (selector != null && !selector.test(target)) return false;
        return range < 0 || source == null || source.m_20280_(target) <= range * range;
    }
}
