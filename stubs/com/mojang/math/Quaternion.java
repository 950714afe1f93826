// Stand-in for Mojang's com.mojang.math.Quaternion: a rotation (i, j, k, r) for PoseStack.
package com.mojang.math;

public class Quaternion {
    public final float i, j, k, r;

    public Quaternion(float i, float j, float k, float r) {
        this.i = i; this.j = j; this.k = k; this.r = r;
    }
}
