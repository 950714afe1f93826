// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: a stack of transforms, only what mymod calls.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f()));
    }

    public void m_85836_() { // push
        stack.push(new Pose(new Matrix4f(stack.peek().pose)));
    }

    public void m_85849_() { // pop
        stack.pop();
    }

    public void m_85837_(double x, double y, double z) { // translate
        stack.peek().pose.multiply(Matrix4f.of(1, 0, 0, (float) x, 0, 1, 0, (float) y, 0, 0, 1, (float) z, 0, 0, 0, 1));
    }

    public void m_85841_(float x, float y, float z) { // scale
        stack.peek().pose.multiply(Matrix4f.of(x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1));
    }

    public void m_85845_(Quaternion q) { // rotate
        float i = q.i, j = q.j, k = q.k, r = q.r;
        stack.peek().pose.multiply(Matrix4f.of(
                1 - 2 * (j * j + k * k), 2 * (i * j - k * r), 2 * (i * k + j * r), 0,
                2 * (i * j + k * r), 1 - 2 * (i * i + k * k), 2 * (j * k - i * r), 0,
                2 * (i * k - j * r), 2 * (j * k + i * r), 1 - 2 * (i * i + j * j), 0,
                0, 0, 0, 1));
    }

    public Pose m_85850_() { // last
        return stack.peek();
    }

    /**
     * Pose holds only the position matrix in this stub. In Minecraft it also carries a normal
     * matrix, which scale and rotate update.
     */
    public static final class Pose {
        final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_85861_() {
            return pose;
        }
    }
}
