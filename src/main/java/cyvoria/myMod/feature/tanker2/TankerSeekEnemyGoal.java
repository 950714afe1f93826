/*
 * Goal that moves a TankerVillagerEntity toward the nearest Monster in a 32-block box and then
 * stops about 8 blocks away while keeping its gaze on it. The start check stores the nearest
 * monster, the start step paths to it, and each tick either re-paths or stops based on distance.
 * The stop step clears the target and halts navigation. It claims MOVE and LOOK, so it cannot run
 * alongside other goals that hold those flags.
 */
package cyvoria.myMod.feature.tanker2;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;

public class TankerSeekEnemyGoal extends Goal {

    private final TankerVillagerEntity tanker;
    private final double speedModifier;
    /**
     * Set when the start check finds a monster and reset to null in m_8041_; m_8045_ and m_8037_
     * treat null as having no target.
     */
    private Monster targetEnemy;

    public TankerSeekEnemyGoal(TankerVillagerEntity tanker, double speedModifier) {
        this.tanker = tanker;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        Optional<Monster> closestMonster = findClosestMonster();
        if (closestMonster.isPresent()) {
            this.targetEnemy = closestMonster.get();
            return true;
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // 타겟이 살아있고, 탱커가 다른 타겟에 의해 방해받지 않는 한 계속 추격합니다.
        return this.targetEnemy != null && this.targetEnemy.m_6084_() && (tanker.m_5448_() == null || tanker.m_5448_() == targetEnemy);
    }

    @Override
    public void m_8056_() {
        this.tanker.m_21573_().m_5624_(this.targetEnemy, this.speedModifier);
    }

    @Override
    public void m_8041_() {
        this.targetEnemy = null;
        this.tanker.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.targetEnemy != null) {
            this.tanker.m_21563_().m_148051_(this.targetEnemy);
            // Squared distance is compared with 64: beyond 8 blocks the tanker keeps following,
            // and within 8 it halts. For example, at 10 blocks 100 > 64, so it re-paths.
            if (this.tanker.m_20280_(this.targetEnemy) > 64.0d) { // 8 * 8
                this.tanker.m_21573_().m_5624_(this.targetEnemy, this.speedModifier);
            } else {
                this.tanker.m_21573_().m_26573_();
            }
        }
    }

    private Optional<Monster> findClosestMonster() {
        // The box is the tanker's bounds grown by 32 on every side, so the search covers a cube,
        // not a sphere. No ally filter is applied here, and min on squared distance returns empty
        // when no Monster is inside.
        return this.tanker.f_19853_.m_45976_(Monster.class, this.tanker.m_142469_().m_82400_(32.0D))
                .stream()
                .min(Comparator.comparingDouble(monster -> monster.m_20280_(this.tanker)));
    }
}
