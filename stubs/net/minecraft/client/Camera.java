// Stand-in for Minecraft 1.18.2's net.minecraft.client.Camera: the frame is seen from the local player.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    public Entity m_90592_() { // getEntity
        return Minecraft.m_91087_().f_91074_;
    }
}
