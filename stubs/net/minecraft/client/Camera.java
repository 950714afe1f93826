// Stand-in for Minecraft 1.18.2's net.minecraft.client.Camera: where the view looks, facing straight ahead here.
package net.minecraft.client;

import com.mojang.math.Quaternion;

public class Camera {
    public Quaternion m_90591_() { // rotation
        return new Quaternion(0, 0, 0, 1);
    }
}
