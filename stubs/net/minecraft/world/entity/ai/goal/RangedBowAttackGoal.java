// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.RangedBowAttackGoal: the ranged
// attack goal, for a mob with a bow in hand.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends RangedAttackGoal {
    private final T mob;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        super(mob, speedModifier, attackIntervalMin, attackRadius);
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return super.m_8036_() && mob.m_21205_().m_41720_() instanceof BowItem;
    }
}
