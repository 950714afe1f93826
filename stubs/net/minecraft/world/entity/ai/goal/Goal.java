// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.Goal: one thing a mob may do.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_(); // canUse

    public boolean m_8045_() { // canContinueToUse
        return m_8036_();
    }

    public boolean m_6767_() { // isInterruptable
        return true;
    }

    public boolean m_183429_() { // requiresUpdateEveryTick: the stand-in's selector ticks every goal each tick anyway
        return false;
    }

    public void m_8056_() { // start
    }

    public void m_8041_() { // stop
    }

    public void m_8037_() { // tick
    }

    protected int m_183277_(int ticks) { // adjustedTickDelay: goals here tick every tick, so a delay stays as given
        return ticks;
    }

    public void m_7021_(EnumSet<Flag> flags) { // setFlags
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> getFlags() {
        return flags;
    }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
