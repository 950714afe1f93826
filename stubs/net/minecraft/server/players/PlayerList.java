// Stand-in for Minecraft 1.18.2's net.minecraft.server.players.PlayerList: the players in the server's level.
package net.minecraft.server.players;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {
    private final ServerLevel level;

    public PlayerList(ServerLevel level) {
        this.level = level;
    }

    public List<ServerPlayer> m_11314_() { // getPlayers
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : level.entities()) {
            if (entity instanceof ServerPlayer player && !player.m_146910_()) players.add(player);
        }
        return players;
    }
}
