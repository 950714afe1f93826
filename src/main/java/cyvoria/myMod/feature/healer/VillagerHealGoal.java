/*
 * A goal for a healer villager. It finds the wounded villager with the lowest m_21223_ within 20
 * units, moves toward it, and heals it after CAST_TIME close-range ticks. Each heal adds to the
 * healer's HealerData and may raise its level and max health. The heal then sends a data-sync
 * packet and a cooldown packet to clients tracking the healer. While cooldown is positive, m_8037_
 * does nothing but count it down.
 */
package cyvoria.myMod.feature.healer;

import cyvoria.myMod.MyMod;
import cyvoria.myMod.network.PacketHandler;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

public class VillagerHealGoal extends Goal {
    private final Villager cleric;
    private final double speedModifier;
    private Villager targetToHeal;
    /**
     * cooldown counts down one per m_8037_ call; healingTime counts close-range ticks toward
     * CAST_TIME.
     */
    private int cooldown;
    private int healingTime;

    private static final int HEAL_RADIUS = 20;
    private static final float HEAL_BASE_AMOUNT = 4.0F;
    private static final int CAST_TIME = 40; // 2초 영창 시간 (20 ticks = 1초)

    public VillagerHealGoal(Villager cleric, double speedModifier) {
        this.cleric = cleric;
        this.speedModifier = speedModifier;
        this.cooldown = 0;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // During cooldown this returns true without searching, so no target is chosen until the
        // countdown ends.
        if (cooldown > 0) return true;
        this.targetToHeal = findMostInjuredVillager().orElse(null);
        return this.targetToHeal != null;
    }

    @Override
    public boolean m_8045_() { return true; }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8041_() {
        // An interrupted cast loses its progress, since healingTime returns to zero here.
        this.targetToHeal = null;
        this.healingTime = 0;
        if (cleric.m_21573_().m_26571_()) cleric.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (cooldown > 0) {
            cooldown--;
            return;
        }

        // The target is re-picked when null, when m_6084_ is false, or when its m_21223_ has
        // reached m_21233_. healingTime resets only when no replacement exists, so cast progress
        // carries over to a new target.
        if (targetToHeal == null || !targetToHeal.m_6084_() || targetToHeal.m_21223_() >= targetToHeal.m_21233_()) {
            this.targetToHeal = findMostInjuredVillager().orElse(null);
            if (this.targetToHeal == null) {
                healingTime = 0;
                return;
            }
        }

        cleric.m_21563_().m_148051_(targetToHeal);
        // Cast ticks accumulate only while m_20280_ is below 9.0. Otherwise m_5624_ is called
        // toward the target with speedModifier.
        if (cleric.m_20280_(targetToHeal) < 3.0 * 3.0) {
            cleric.m_21573_().m_26573_();
            healingTime++;

            if (cleric.f_19853_ instanceof ServerLevel) {
                ((ServerLevel)cleric.f_19853_).m_8767_(ParticleTypes.f_123748_,
                        targetToHeal.m_20208_(1.0), targetToHeal.m_20187_(), targetToHeal.m_20262_(1.0),
                        5, 0.2, 0.2, 0.2, 0.0);
            }

            // healingTime reaches 40 on the fortieth close-range call, which triggers the heal.
            if (healingTime >= CAST_TIME) {
                performHeal();
            }
        } else {
            cleric.m_21573_().m_5624_(targetToHeal, speedModifier);
        }
    }

    private void performHeal() {
        cleric.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY).ifPresent(clericData -> {
            // Heal amount is 4 plus one per level above 1: a level 3 healer restores 6.0.
            float healAmount = HEAL_BASE_AMOUNT + (clericData.getLevel() - 1);
            targetToHeal.m_5634_(healAmount);
            clericData.addHealedAmount(healAmount);

            // The check runs once per heal, so at most one level is gained at a time. Level 1 with
            // 16 healed plus 4 reaches 20 and becomes level 2, which then needs 40 in total.
            if (clericData.getTotalHealed() >= clericData.getLevel() * 20) {
                int newLevel = clericData.getLevel() + 1;
                clericData.setLevel(newLevel);
                HealerEventHandler.updateHealerMaxHealth(cleric, newLevel);
                cleric.m_21153_(cleric.m_21233_());
                MyMod.LOGGER.info("Healer Villager has leveled up to " + newLevel);
            }

            // 변경된 데이터를 클라이언트에 동기화
            PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> cleric),
                    new ClientboundHealerDataSyncPacket(cleric.m_142049_(), clericData.getLevel(), clericData.getTotalHealed()));
        });

        // The sound plays at the target's position even when the capability is missing and no heal
        // took place.
        cleric.f_19853_.m_5594_(null, targetToHeal.m_142538_(), SoundEvents.f_144243_, SoundSource.NEUTRAL, 1.0f, 1.5f);

        // 클라이언트에 쿨타임 시작을 알림
        cleric.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY).ifPresent(clericData -> {
            int baseCooldown = 200; // 10초 기본 쿨타임
            int levelBonus = (clericData.getLevel() - 1) * 5; // 레벨당 0.25초 감소
            // Level 5 gives 200 - 20 = 180 ticks. From level 37 the formula reaches 20 or less,
            // and the floor holds it at 20.
            this.cooldown = Math.max(20, baseCooldown - levelBonus); // 최소 쿨타임 1초

            PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> cleric),
                    new ClientboundHealCooldownPacket(cleric.m_142049_(), this.cooldown));
        });

        // Clearing the target forces a fresh search once the cooldown ends.
        targetToHeal = null;
        healingTime = 0;
    }

    /**
     * Searches a box grown by HEAL_RADIUS around the healer, excluding the healer itself, and
     * keeps only villagers whose m_21223_ is below m_21233_. It picks the smallest absolute
     * m_21223_, not the smallest fraction, so one at 5 of 30 beats one at 6 of 10. The Optional is
     * empty when none qualify.
     */
    private Optional<Villager> findMostInjuredVillager() {
        AABB scanBox = cleric.m_142469_().m_82400_(HEAL_RADIUS);
        List<Villager> nearbyVillagers = cleric.f_19853_.m_45976_(Villager.class, scanBox);

        return nearbyVillagers.stream()
                .filter(v -> v != cleric)
                .filter(v -> v.m_21223_() < v.m_21233_())
                .min(Comparator.comparingDouble(LivingEntity::m_21223_));
    }
}
