// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.player.Abilities: what a player may do.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_; // instabuild: placing uses no items
}
