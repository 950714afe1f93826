/*
 * Walks a zombie commander toward the nearest Zombie or IZombieAlly within 32 blocks, but only
 * while no such ally is inside its buff range. m_8036_ picks targetAlly and m_8056_ starts the
 * path. m_8045_ keeps going until the ally fails m_6084_, m_26571_ returns true, or the ally comes
 * within buff range. m_8041_ clears targetAlly and stops navigation.
 */
package cyvoria.myMod.feature.zombie_commander;

import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Zombie;

public class FollowAlliesGoal extends Goal {
    private final ZombieCommanderEntity commander;
    private final double speedModifier;
    private LivingEntity targetAlly;
    private final TargetingConditions allyFindingConditions;

    public FollowAlliesGoal(ZombieCommanderEntity commander, double speedModifier) {
        this.commander = commander;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE));
        this.allyFindingConditions = TargetingConditions.m_148353_()
                .m_148355_() // 시야 없어도 따라감
                .m_26888_(entity -> entity != this.commander && (entity instanceof Zombie || entity instanceof IZombieAlly));
    }

    @Override
    public boolean m_8036_() {
        // 좀비 아군이 근처에 있으면 따가가지 않음
        List<LivingEntity> nearbyAllies = this.commander.f_19853_.m_6443_(LivingEntity.class, this.commander.m_142469_().m_82400_(this.commander.getBuffRange()),
            entity -> entity != this.commander && (entity instanceof Zombie || entity instanceof IZombieAlly));
        // Any ally already in range blocks the goal, so a commander that has company does not
        // wander off.
        if (!nearbyAllies.isEmpty()) {
            return false;
        }

        // 주변에 아군이 없는 경우에 따라감
        this.targetAlly = this.commander.f_19853_.m_45963_(LivingEntity.class, this.allyFindingConditions, this.commander,
            this.commander.m_20185_(), this.commander.m_20186_(), this.commander.m_20189_(), this.commander.m_142469_().m_82400_(32.0D));

        return this.targetAlly != null;
    }

    /**
     * Compares against buffRange squared; with a range of 8 the goal keeps following while
     * m_20280_ exceeds 64.
     */
    @Override
    public boolean m_8045_() {
        // 따라다니고 있는 도중에 아군이 가까이 오거나 / 타겟이 없어지거나 / 목표에 도달하면 멈춤
        return this.targetAlly != null && this.targetAlly.m_6084_() && !this.commander.m_21573_().m_26571_() && this.commander.m_20280_(this.targetAlly) > (this.commander.getBuffRange() * this.commander.getBuffRange());
    }

    @Override
    public void m_8056_() {
        // target ally 따라가기
        this.commander.m_21573_().m_5624_(this.targetAlly, this.speedModifier);
    }

    @Override
    public void m_8041_() {
        this.targetAlly = null;
        // 이동 중지
        this.commander.m_21573_().m_26573_();
    }
}
