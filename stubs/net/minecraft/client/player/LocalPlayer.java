// Stand-in for Minecraft 1.18.2's net.minecraft.client.player.LocalPlayer: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(EntityType.PLAYER, level);
    }
}
