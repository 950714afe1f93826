// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.navigation.PathNavigation: no path
// finding, the mob walks straight toward its goal at its speed each tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity targetEntity;
    private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Both moveTo forms always return true here, where Minecraft returns false when it cannot
     * build a path to the goal.
     */
    public boolean m_5624_(Entity entity, double speed) { // moveTo
        targetEntity = entity;
        targetPos = null;
        speedModifier = speed;
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo
        targetEntity = null;
        targetPos = new Vec3(x, y, z);
        speedModifier = speed;
        return true;
    }

    public void m_26573_() { // stop
        targetEntity = null;
        targetPos = null;
    }

    public boolean m_26571_() { // isDone
        return targetEntity == null && targetPos == null;
    }

    public void tick() {
        Vec3 goal = targetEntity != null ? targetEntity.m_20182_() : targetPos;
        if (goal == null) return;
        if (mob.m_20186_() > 0 || mob.m_20184_().f_82480_ > 0) return; // no steering off the ground: a push carries it
        Vec3 offset = new Vec3(goal.f_82479_ - mob.m_20185_(), 0, goal.f_82481_ - mob.m_20189_());
        double step = mob.m_21133_(Attributes.f_22279_) * speedModifier;
        double reach = targetEntity != null ? (mob.getBbWidth() + targetEntity.getBbWidth()) / 2 : 0;
        if (offset.m_82553_() - reach <= step) {
            Vec3 last = offset.m_82541_().m_82490_(Math.max(0, offset.m_82553_() - reach));
            mob.setDeltaMovement(new Vec3(last.f_82479_, mob.m_20184_().f_82480_, last.f_82481_));
            m_26573_();
            return;
        }
        Vec3 move = offset.m_82541_().m_82490_(step);
        mob.setDeltaMovement(new Vec3(move.f_82479_, mob.m_20184_().f_82480_, move.f_82481_));
    }
}
