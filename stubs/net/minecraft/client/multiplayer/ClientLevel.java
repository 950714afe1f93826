// Stand-in for Minecraft 1.18.2's net.minecraft.client.multiplayer.ClientLevel: the client's view,
// answering from the running server level (one process, single player).
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import java.util.List;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;

    public ClientLevel(ServerLevel serverLevel) {
        super(true);
        this.serverLevel = serverLevel;
    }

    @Override
    public List<Entity> entities() {
        return serverLevel.entities();
    }
}
