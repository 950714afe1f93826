// Stand-in for Mojang's com.mojang.math.Vector3f: the axes mymod rotates about.
package com.mojang.math;

public class Vector3f {
    public static final Vector3f f_122223_ = new Vector3f(1, 0, 0); // XP
    public static final Vector3f f_122225_ = new Vector3f(0, 1, 0); // YP
    private final float x, y, z;

    public Vector3f(float x, float y, float z) {
        this.x = x; this.y = y; this.z = z;
    }

    public Quaternion m_122240_(float degrees) { // rotationDegrees
        double half = Math.toRadians(degrees) / 2;
        float sin = (float) Math.sin(half);
        return new Quaternion(x * sin, y * sin, z * sin, (float) Math.cos(half));
    }
}
