// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.schedule.Activity: the activities mymod names.
package net.minecraft.world.entity.schedule;

public class Activity {
    public static final Activity f_37978_ = new Activity("core"); // CORE
    public static final Activity IDLE = new Activity("idle");
    private final String name;

    private Activity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
