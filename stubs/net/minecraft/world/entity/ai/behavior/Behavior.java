// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.behavior.Behavior: starts when its
// memory conditions hold and m_6114_ agrees, then ticks while m_6737_ agrees, 20 ticks at most.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

import java.util.Map;

public abstract class Behavior<E extends LivingEntity> {
    private static final int DURATION = 20;
    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private boolean running;
    private long stopTime;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this.entryCondition = entryCondition;
    }

    protected boolean m_6114_(ServerLevel level, E owner) { // checkExtraStartConditions
        return true;
    }

    protected boolean m_6737_(ServerLevel level, E owner, long gameTime) { // canStillUse
        return false;
    }

    protected void m_6735_(ServerLevel level, E owner, long gameTime) { // start
    }

    protected void m_6725_(ServerLevel level, E owner, long gameTime) { // tick
    }

    private boolean memoriesHold(Brain<?> brain) {
        return entryCondition.entrySet().stream()
                .allMatch(e -> brain.m_21952_(e.getKey()).isPresent() == (e.getValue() == MemoryStatus.VALUE_PRESENT));
    }

    /** One brain tick: a running behaviour ticks or stops; a stopped one starts if it may. */
    public final void tickOrStart(ServerLevel level, E owner, Brain<?> brain, long gameTime) {
        if (running) {
            running = gameTime < stopTime && m_6737_(level, owner, gameTime);
            if (running) m_6725_(level, owner, gameTime);
        } else if (memoriesHold(brain) && m_6114_(level, owner)) {
            running = true;
            stopTime = gameTime + DURATION;
            m_6735_(level, owner, gameTime);
        }
    }
}
