// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.GoalSelector: runs goals by
// priority (a lower number wins) and flags (a running goal holds its flags).
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) { // removeGoal
        goals.removeIf(wrapped -> {
            if (wrapped.m_26015_() != goal) return false;
            if (wrapped.running) {
                wrapped.running = false;
                goal.m_8041_();
            }
            return true;
        });
    }

    public Set<WrappedGoal> m_148105_() { // getAvailableGoals
        return goals;
    }

    public Stream<WrappedGoal> m_25386_() { // getRunningGoals
        return goals.stream().filter(WrappedGoal::isRunning);
    }

    /** Stops goals that may not go on, starts the ones that may and whose flags are free or held by a weaker goal, then ticks the running ones. */
    public void tick() {
        for (WrappedGoal wrapped : goals.toArray(new WrappedGoal[0])) {
            if (wrapped.running && !wrapped.m_26015_().m_8045_()) {
                wrapped.running = false;
                wrapped.m_26015_().m_8041_();
            }
        }
        WrappedGoal[] byPriority = goals.stream().sorted(Comparator.comparingInt(WrappedGoal::m_26012_)).toArray(WrappedGoal[]::new);
        for (WrappedGoal wrapped : byPriority) {
            if (wrapped.running || !goals.contains(wrapped) || !canReplaceAll(wrapped) || !wrapped.m_26015_().m_8036_()) continue;
            for (WrappedGoal other : goals) {
                if (other.running && other != wrapped && overlaps(other, wrapped)) {
                    other.running = false;
                    other.m_26015_().m_8041_();
                }
            }
            wrapped.running = true;
            wrapped.m_26015_().m_8056_();
        }
        for (WrappedGoal wrapped : goals.toArray(new WrappedGoal[0])) {
            if (wrapped.running) wrapped.m_26015_().m_8037_();
        }
    }

    private boolean canReplaceAll(WrappedGoal candidate) {
        for (WrappedGoal other : goals) {
            if (other.running && other != candidate && overlaps(other, candidate)
                    && (other.m_26012_() <= candidate.m_26012_() || !other.m_26015_().m_6767_())) return false;
        }
        return true;
    }

    private static boolean overlaps(WrappedGoal a, WrappedGoal b) {
        for (Goal.Flag flag : a.m_26015_().getFlags()) {
            if (b.m_26015_().getFlags().contains(flag)) return true;
        }
        return false;
    }
}
