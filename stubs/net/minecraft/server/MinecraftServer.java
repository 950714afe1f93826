// Stand-in for Minecraft 1.18.2's net.minecraft.server.MinecraftServer: one level, ticked on
// demand. A tick runs the tasks that are due, then the level, then the client's tick events.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final List<TickTask> tasks = new ArrayList<>();
    private int tickCount;

    public ServerLevel overworld() {
        return level;
    }

    public int m_129921_() { // getTickCount
        return tickCount;
    }

    public PlayerList m_6846_() { // getPlayerList
        return new PlayerList(level);
    }

    public void m_6937_(TickTask task) { // tell
        tasks.add(task);
    }

    public void tick() {
        tickCount++;
        for (TickTask task : new ArrayList<>(tasks)) {
            if (task.getTick() <= tickCount) {
                tasks.remove(task);
                task.run();
            }
        }
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
