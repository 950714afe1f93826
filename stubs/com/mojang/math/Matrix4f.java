// Stand-in for Mojang's com.mojang.math.Matrix4f: a 4x4 row-major transform, enough for PoseStack.
package com.mojang.math;

public class Matrix4f {
    final float[] m = new float[16];

    /**
     * This stub starts as the identity matrix, unlike Mojang's Matrix4f, whose no-argument
     * constructor leaves every entry zero.
     */
    public Matrix4f() {
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public Matrix4f(Matrix4f other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    public void multiply(Matrix4f o) {
        float[] r = new float[16];
        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++)
                for (int k = 0; k < 4; k++)
                    r[row * 4 + col] += m[row * 4 + k] * o.m[k * 4 + col];
        System.arraycopy(r, 0, m, 0, 16);
    }

    public static Matrix4f of(float... values) {
        Matrix4f mat = new Matrix4f();
        System.arraycopy(values, 0, mat.m, 0, 16);
        return mat;
    }

    /** Where the point (x, y, z) lands under this transform. */
    public float[] transform(float x, float y, float z) {
        return new float[] {
                m[0] * x + m[1] * y + m[2] * z + m[3],
                m[4] * x + m[5] * y + m[6] * z + m[7],
                m[8] * x + m[9] * y + m[10] * z + m[11]};
    }
}
