package cyvoria.myMod.feature.juggernaut;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;

/**
 * The MOVE and LOOK flags keep this goal from running alongside other goals that claim those
 * flags.
 */
public class SeekZombiesGoal extends Goal {
    private final Villager juggernaut;
    private final double speedModifier;
    private Zombie targetZombie;
    private static final int SEEK_RADIUS = 30; // 좀비를 찾을 반경

    public SeekZombiesGoal(Villager juggernaut, double speedModifier) {
        this.juggernaut = juggernaut;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The taunt check also appears in m_8045_, so an active TauntGoal both blocks this goal
        // from starting and ends it once running.
        if (!(this.juggernaut.f_19853_.m_46462_()) || isTauntGoalActive()) {
            return false; // 밤이 아니거나 도발 목표가 활성화된 경우 실행 안 함
        }
        // 가장 가까운 좀비 탐색
        this.targetZombie = findClosestZombie().orElse(null);
        return this.targetZombie != null;
    }

    @Override
    public boolean m_8045_() {
        // 타겟이 살아있고, 도발 목표가 활성화되지 않았을 때만 계속 실행
        return this.targetZombie != null && this.targetZombie.m_6084_() && !isTauntGoalActive();
    }

    @Override
    public void m_8056_() {
        this.juggernaut.m_21573_().m_5624_(this.targetZombie, this.speedModifier);
    }

    @Override
    public void m_8041_() {
        this.targetZombie = null;
        this.juggernaut.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetZombie == null) return;

        // 타겟을 바라보게 함
        this.juggernaut.m_21563_().m_148051_(this.targetZombie);

        // 충분히 가까워지면 경로 계산을 멈춤 (더이상 움직일 필요 없음)
        if (this.juggernaut.m_20280_(this.targetZombie) < 10 * 10) {
            // Clearing the target makes m_8045_ return false, so the goal stops until m_8036_
            // picks a target again.
            this.m_8041_();
        } else {
            // 타겟에게 계속 이동
            this.juggernaut.m_21573_().m_5624_(this.targetZombie, this.speedModifier);
        }
    }

    private Optional<Zombie> findClosestZombie() {
        // The box is widened by 30 on every side. The search is a cube, so corner hits can lie
        // farther than 30.
        AABB scanBox = this.juggernaut.m_142469_().m_82400_(SEEK_RADIUS);
        List<Zombie> zombies = this.juggernaut.f_19853_.m_45976_(Zombie.class, scanBox);
        // An empty list gives an empty Optional, and then m_8036_ returns false.
        return zombies.stream().min(Comparator.comparingDouble(zombie -> zombie.m_20280_(this.juggernaut)));
    }

    private boolean isTauntGoalActive() {
        // Juggernaut의 실행 중인 AI 목표 중 TauntGoal이 있는지 확인
        return this.juggernaut.f_21345_.m_25386_()
                .anyMatch(goal -> goal.m_26015_() instanceof JuggernautAIHandler.TauntGoal);
    }
}
