// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal: idle, it never starts here.
package net.minecraft.world.entity.ai.goal;

public class LookAtTradingPlayerGoal extends Goal {
    @Override
    public boolean m_8036_() {
        return false;
    }
}
