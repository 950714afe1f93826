// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.WrappedGoal: a goal with its priority and whether it runs.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal m_26015_() { // getGoal
        return goal;
    }

    public int m_26012_() { // getPriority
        return priority;
    }

    public boolean isRunning() {
        return running;
    }
}
