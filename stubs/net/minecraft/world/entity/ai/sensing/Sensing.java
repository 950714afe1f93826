// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.sensing.Sensing: what the mob can see.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    /** Whether no block stands on the line from the mob's eyes to the entity's eyes. */
    public boolean m_148306_(Entity entity) { // hasLineOfSight
        Vec3 from = mob.m_146892_(), to = entity.m_146892_();
        int steps = (int) Math.ceil(to.m_82546_(from).m_82553_() * 4);
        for (int step = 1; step < steps; step++) {
            Vec3 at = from.m_82549_(to.m_82546_(from).m_82490_(step / (double) steps));
            BlockPos pos = new BlockPos((int) Math.floor(at.f_82479_), (int) Math.floor(at.f_82480_), (int) Math.floor(at.f_82481_));
            if (!mob.f_19853_.m_8055_(pos).m_60795_()) return false;
        }
        return true;
    }
}
