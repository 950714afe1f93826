// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal:
// the nearest live entity of the class within follow range that passes the test becomes the target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import java.util.Comparator;
import java.util.function.Predicate;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    private final Predicate<LivingEntity> selector;
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, mustSee, entity -> true);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    /**
     * interval, mustSee and mustReach are ignored, so the search runs each time canUse is asked
     * and needs no sight. Vanilla searches at random about once per interval and checks sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int interval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob);
        this.targetType = targetType;
        this.selector = selector == null ? entity -> true : selector;
    }

    @Override
    public boolean m_8036_() {
        double range = getFollowDistance();
        target = f_26135_.f_19853_.m_6443_(targetType, f_26135_.m_142469_().m_82377_(range, 4, range),
                        entity -> entity != f_26135_ && entity.m_6084_() && !(entity instanceof Player player && player.creative) && f_26135_.m_20280_(entity) <= range * range && selector.test(entity))
                .stream().min(Comparator.comparingDouble(f_26135_::m_20280_)).orElse(null);
        return target != null;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(target);
    }
}
