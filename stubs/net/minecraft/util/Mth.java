// Stand-in for Minecraft 1.18.2's net.minecraft.util.Mth: the maths mymod calls.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float value) { // sin
        return (float) Math.sin(value);
    }

    public static float m_14116_(float value) { // sqrt
        return (float) Math.sqrt(value);
    }

    public static int m_14045_(int value, int min, int max) { // clamp
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14036_(float value, float min, float max) { // clamp
        return value < min ? min : Math.min(value, max);
    }
}
