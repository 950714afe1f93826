package cyvoria.myMod.feature.mage;

import cyvoria.myMod.event.VillagerAllyDamageHandler;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

/**
 * This goal behaves exactly like HurtByTargetGoal, except that it never starts when the last
 * attacker passes VillagerAllyDamageHandler.isAlly.
 */
public class AllyAwareHurtByTargetGoal extends HurtByTargetGoal {
    public AllyAwareHurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, toIgnoreDamage);
    }

    @Override
    public boolean m_8036_() {
        // 아군의 공격으로 인한 타겟팅은
        // 이 AI(Goal) 자체를 차단하여 재어그로가 발생하는 것을 막습니다.
        if (this.f_26135_.m_142581_() != null && VillagerAllyDamageHandler.isAlly(this.f_26135_.m_142581_())) {
            return false;
        }

        // 그 외의 경우에는 원래의 AI 로직을 그대로 수행합니다.
        return super.m_8036_();
    }
}
