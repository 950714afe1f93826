/*
 * Retaliation goal for warriors that never targets a villager attacker; any other attacker, or
 * none, is left to the inherited HurtByTargetGoal check, with the toIgnore classes passed straight
 * through.
 */
package cyvoria.myMod.feature.warrior;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.npc.Villager;

public class WarriorHurtByTargetGoal extends HurtByTargetGoal {

    public WarriorHurtByTargetGoal(Villager warrior, Class<?>... toIgnore) {
        super(warrior, toIgnore);
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_142581_();
        // 如果攻击者是另一个村民，则不将其标记为目标
        if (attacker != null && attacker instanceof Villager) {
            return false;
        }
        // 如果是怪物、玩家或其他任何非村民的实体，则调用父方法（即原版逻辑）
        return super.m_8036_();
    }
}
