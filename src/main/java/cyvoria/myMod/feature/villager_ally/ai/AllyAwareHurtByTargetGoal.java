/*
 * Stops the mob from retaliating when the entity that last hurt it is reported an ally by
 * VillagerAllyDamageHandler2.isAlly; any other attacker, or none, falls through to the inherited
 * HurtByTargetGoal check.
 */
package cyvoria.myMod.feature.villager_ally.ai;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

public class AllyAwareHurtByTargetGoal extends HurtByTargetGoal {

    public AllyAwareHurtByTargetGoal(PathfinderMob mob) {
        super(mob);
    }

    @Override
    public boolean m_8036_() {
        // 如果攻击我的是盟友，则不激活目标
        if (this.f_26135_.m_142581_() != null && VillagerAllyDamageHandler2.isAlly(this.f_26135_.m_142581_())) {
            return false;
        }
        // 否则，执行原版逻辑
        return super.m_8036_();
    }
}
