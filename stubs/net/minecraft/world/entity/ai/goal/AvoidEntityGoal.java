// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.goal.AvoidEntityGoal: while the
// nearest living entity of the class that the mob can see (not a creative player) is within the
// distance, the mob walks straight away from it, sprinting while it is within 7 blocks.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import java.util.Comparator;
import java.util.EnumSet;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDistance;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    private T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDistance, double walkSpeedModifier, double sprintSpeedModifier) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDistance = maxDistance;
        this.walkSpeedModifier = walkSpeedModifier;
        this.sprintSpeedModifier = sprintSpeedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        toAvoid = mob.f_19853_.m_6443_(avoidClass, mob.m_142469_().m_82377_(maxDistance, 3, maxDistance),
                        e -> e != mob && e.m_6084_() && !(e instanceof Player player && player.creative)
                                && mob.m_20280_(e) <= maxDistance * maxDistance && mob.m_21574_().m_148306_(e))
                .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return toAvoid != null;
    }

    @Override
    public boolean m_8045_() {
        // Vanilla keeps the goal only while its flee path is unfinished; here it lasts while the
        // entity is alive and within the distance.
        return toAvoid.m_6084_() && mob.m_20280_(toAvoid) <= maxDistance * maxDistance;
    }

    @Override
    public void m_8041_() {
        toAvoid = null;
        mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        Vec3 away = new Vec3(mob.m_20185_() - toAvoid.m_20185_(), 0, mob.m_20189_() - toAvoid.m_20189_()).m_82541_().m_82490_(maxDistance);
        double speed = mob.m_20280_(toAvoid) < 49 ? sprintSpeedModifier : walkSpeedModifier;
        mob.m_21573_().m_26519_(mob.m_20185_() + away.f_82479_, mob.m_20186_(), mob.m_20189_() + away.f_82481_, speed);
    }
}
