// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.AgeableMob.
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

    @Override
    public boolean m_6162_() { // isBaby
        return age < 0;
    }
}
