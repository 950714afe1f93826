// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.control.LookControl: where the mob looks.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 lookAt;

    public void m_148051_(Entity entity) { // setLookAt
        lookAt = entity.m_146892_();
    }

    public void m_24960_(Entity entity, float yMax, float xMax) { // setLookAt
        m_148051_(entity);
    }

    public void m_24946_(double x, double y, double z) { // setLookAt
        lookAt = new Vec3(x, y, z);
    }

    public Vec3 getLookAt() {
        return lookAt;
    }
}
