// Stand-in for Minecraft 1.18.2's net.minecraft.world.Difficulty.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int m_19028_() { // getId
        return ordinal();
    }
}
