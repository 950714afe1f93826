/*
 * Moves a summoned golem back toward its owner once it strays too far, and stops once it is close
 * again. The owner is looked up fresh each time the goal is checked for starting, held while it
 * runs, and cleared when it stops. The goal claims movement and looking, so other goals needing
 * those wait meanwhile.
 */
package cyvoria.myMod.feature.summoner_villager.ai;

import cyvoria.myMod.feature.summoner_villager.CustomIronGolemEntity;
import cyvoria.myMod.feature.summoner_villager.CustomSnowGolemEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;

public class FollowOwnerGoal extends Goal {

    private final PathfinderMob mob;
    private LivingEntity owner;
    private final double speedModifier;
    private final PathNavigation navigation;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;

    public FollowOwnerGoal(PathfinderMob mob, double speed, float startDist, float stopDist) {
        this.mob = mob;
        this.speedModifier = speed;
        this.navigation = mob.m_21573_();
        this.startDistance = startDist;
        this.stopDistance = stopDist;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.mob instanceof CustomSnowGolemEntity golem) {
            this.owner = golem.getOwner();
        } else if (this.mob instanceof CustomIronGolemEntity ironGolem) {
            this.owner = ironGolem.getOwner();
        } else {
            return false;
        }

        // Distances are compared squared: with a start distance of 10 the golem follows only once
        // it is at least 10 blocks, 100 squared, away.
        if (this.owner == null || !this.owner.m_6084_() || this.mob.m_20280_(this.owner) < this.startDistance * this.startDistance) {
            return false;
        }

        return true;
    }

    @Override
    public boolean m_8045_() {
        // Also ends when navigation has finished or found no path, so a blocked golem falls back
        // to other goals.
        return this.owner != null && !this.navigation.m_26571_() &&
                this.mob.m_20280_(this.owner) > this.stopDistance * this.stopDistance;
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.owner == null) return;

        this.mob.m_21563_().m_24960_(this.owner, 10.0F, this.mob.m_8132_());

        // The owner keeps moving, so the path is rebuilt every 10 ticks, adjusted to the goal's
        // tick rate, rather than on every tick.
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = m_183277_(10);
            this.navigation.m_5624_(this.owner, this.speedModifier);
        }
    }
}
