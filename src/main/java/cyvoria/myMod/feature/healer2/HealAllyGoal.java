/*
 * Drives a healer villager to find the most hurt ally nearby, walk to it, channel for a fixed time
 * and then heal it. The goal selector calls m_8036_ to decide whether to run, m_8037_ each tick
 * while running, and m_8041_ to end it. State lives in the target, a cast counter that fills only
 * while in range, and a cooldown. While the cooldown is above zero, the goal stays selected but
 * each tick only counts it down. A finished cast heals an amount based on level, grants the same
 * amount as experience and starts the cooldown.
 */
package cyvoria.myMod.feature.healer2;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

public class HealAllyGoal extends Goal {

    private final HealerVillagerEntity healer;
    private LivingEntity targetToHeal;
    /**
     * Ticks left before the next search; set to 100 after each heal.
     */
    private int cooldown;
    /**
     * Counts in-range ticks; it is not reset when the target walks out of range, so the cast
     * resumes where it left off.
     */
    private int healingTime;

    private static final int HEAL_RADIUS = 20;
    private static final int CAST_TIME = 40; // 집중 시전 시간 2초

    public HealAllyGoal(HealerVillagerEntity healer) {
        this.healer = healer;
        this.cooldown = 0;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() { // Can Use
        // Returning true during cooldown keeps the goal selected so m_8037_ can count the cooldown
        // down; no target is looked up here.
        if (cooldown > 0) return true;
        targetToHeal = findMostInjuredAlly().orElse(null);
        return targetToHeal != null;
    }

    @Override
    public void m_8041_() { // Stop
        targetToHeal = null;
        healingTime = 0;
        healer.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() { // Tick
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        // 타겟 재탐색 또는 유지 로직
        if (targetToHeal == null || !targetToHeal.m_6084_() || targetToHeal.m_21223_() >= targetToHeal.m_21233_()) {
            targetToHeal = findMostInjuredAlly().orElse(null);
            if (targetToHeal == null) {
                healingTime = 0;
                return;
            }
        }

        healer.m_21563_().m_148051_(targetToHeal); // 타겟을 바라봄

        // 9.0 is 3 squared, matching the 3-block comment; the renderer compares the same call
        // against 16.0 * 16.0.
        if (healer.m_20280_(targetToHeal) < 9.0) { // 3블록 거리 이내
            healer.m_21573_().m_26573_(); // 이동 중지
            healingTime++;

            // 집중 시전 파티클
            if (healer.f_19853_ instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123748_, targetToHeal.m_20208_(0.8), targetToHeal.m_20187_(), targetToHeal.m_20262_(0.8), 5, 0.2, 0.2, 0.2, 0);
            }

            // With CAST_TIME at 40, the heal fires on the 40th in-range tick.
            if (healingTime >= CAST_TIME) {
                performHeal();
            }
        } else { // 3블록 거리 밖
            healer.m_21573_().m_5624_(targetToHeal, 1.0); // 타겟에게 이동
        }
    }

    private void performHeal() {
        // If the capability is missing, nothing is healed, yet the effects and cooldown below
        // still run.
        healer.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            // Level 1 heals 5, and level 3 heals 5 + 2 * 5 = 15.
            float healAmount = 5.0f + ((data.getLevel() - 1) * 5.0f);
            targetToHeal.m_5634_(healAmount); // 아군 체력 회복
            healer.addExperience(healAmount); // 힐러 자신에게 경험치 부여
        });

        // 회복 완료 파티클 및 사운드
        if (healer.f_19853_ instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123750_, targetToHeal.m_20208_(1.0), targetToHeal.m_20227_(0.8), targetToHeal.m_20262_(1.0), 10, 0.5, 0.5, 0.5, 0.1);
        }
        healer.m_5496_(SoundEvents.f_144243_, 1.0F, 1.5F); // 힐링 사운드

        this.cooldown = 100; // 5초 쿨다운 (20틱 * 5)
        // Clears the target and cast count but leaves the cooldown set just above.
        this.m_8041_(); // 목표 초기화
    }

    private Optional<LivingEntity> findMostInjuredAlly() {
        AABB scanBox = healer.m_142469_().m_82400_(HEAL_RADIUS);
        List<LivingEntity> nearbyAllies = healer.f_19853_.m_6443_(LivingEntity.class, scanBox,
                entity -> VillagerAllyDamageHandler2.isAlly(entity) && entity != healer);

        // Ties on lowest health go to the first match in list order.
        return nearbyAllies.stream()
                .filter(ally -> ally.m_21223_() < ally.m_21233_()) // 체력이 최대치가 아닌 대상만
                .min(Comparator.comparingDouble(LivingEntity::m_21223_)); // 체력이 가장 낮은 대상
    }
}
