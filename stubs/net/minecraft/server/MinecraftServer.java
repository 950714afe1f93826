// Stand-in for Minecraft 1.18.2's net.minecraft.server.MinecraftServer: one level, ticked on demand.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private int tickCount;

    public ServerLevel overworld() {
        return level;
    }

    public int m_129921_() { // getTickCount
        return tickCount;
    }

    public void tick() {
        tickCount++;
        level.tick();
    }
}
