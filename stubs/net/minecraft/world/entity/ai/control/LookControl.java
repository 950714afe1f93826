// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.control.LookControl: where the mob
// looks (nothing here turns by it, so it is not kept).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    public void m_148051_(Entity entity) { // setLookAt
    }

    public void m_24960_(Entity entity, float yMax, float xMax) { // setLookAt
    }

    public void m_24946_(double x, double y, double z) { // setLookAt
    }
}
