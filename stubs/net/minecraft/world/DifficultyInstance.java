// Stand-in for Minecraft 1.18.2's net.minecraft.world.DifficultyInstance: the difficulty where a mob spawns.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }

    public Difficulty getDifficulty() {
        return base;
    }
}
