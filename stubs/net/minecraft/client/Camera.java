// Stand-in for Minecraft 1.18.2's net.minecraft.client.Camera: it follows the local player, facing straight ahead.
package net.minecraft.client;

import com.mojang.math.Quaternion;
import net.minecraft.world.entity.Entity;

public class Camera {
    public Entity m_90592_() { // getEntity
        return Minecraft.m_91087_().f_91074_;
    }

    public Quaternion m_90591_() { // rotation
        return new Quaternion(0, 0, 0, 1);
    }
}
