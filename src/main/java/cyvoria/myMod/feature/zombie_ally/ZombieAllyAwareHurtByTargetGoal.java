package cyvoria.myMod.feature.zombie_ally;

import cyvoria.myMod.event.AllyDamageHandler;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;

/**
 * 아군에게 공격당했을 때는 반격 대상으로 삼지 않는 '공격 당함' 타겟팅 목표.
 */
public class ZombieAllyAwareHurtByTargetGoal extends HurtByTargetGoal {

    /**
     * 목표 인스턴스를 생성합니다.
     */
    public ZombieAllyAwareHurtByTargetGoal(PathfinderMob mob) {
        super(mob);
    }

    /**
     * 이 목표를 실행할지 결정하는 로직.
     * 공격한 적이 아군일 경우, 반격하지 않습니다.
     */
    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_142581_();
        
        // Returns false before the base check, so a hit from an ally never becomes a revenge
        // target. A null attacker falls through to the base class.
        if (attacker != null && AllyDamageHandler.isAlly(attacker)) {
            return false;
        }
        
        return super.m_8036_();
    }
}
