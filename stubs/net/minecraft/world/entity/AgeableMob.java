// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.AgeableMob: the age counts toward 0
// each tick (a baby grows up, a parent may breed again).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public void m_146762_(int age) { // setAge: below 0 a baby, 0 grown
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    @Override
    public boolean m_6162_() { // isBaby
        return age < 0;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (m_6084_()) age -= Integer.signum(age);
    }
}
