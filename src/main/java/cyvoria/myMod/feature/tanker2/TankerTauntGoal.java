/*
 * Taunt skill for the tanker: when a non-ally Monster is inside a box whose size grows with level,
 * it forces every such monster to target the tanker for 60 ticks. The start step sets the cooldown
 * and duration, plays particles and a sound on a server level, taunts once, and sends the cooldown
 * in a ClientboundTankerCooldownPacket to clients tracking the tanker. Each tick while active
 * re-applies the taunt. The cooldown counts down only inside the activation check, one step per
 * poll.
 */
package cyvoria.myMod.feature.tanker2;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.tanker2.network.ClientboundTankerCooldownPacket;
import cyvoria.myMod.network.PacketHandler;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PacketDistributor;

public class TankerTauntGoal extends Goal {
    private final TankerVillagerEntity tanker;
    /**
     * Counted in calls to the activation check rather than world ticks; set to 100 when the taunt
     * starts.
     */
    private int cooldown;
    /**
     * Ticks of taunting left; the goal continues while this is above zero and is forced to zero on
     * stop.
     */
    private int tauntDuration;

    public TankerTauntGoal(TankerVillagerEntity tanker) {
        this.tanker = tanker;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
        this.cooldown = 0;
    }

    @Override
    public boolean m_8036_() {
        // Decremented before the comparison, so after being set to 100 the check can pass again on
        // its hundredth poll.
        if (cooldown > 0) {
            cooldown--;
        }
        // 주변에 적대적인 몬스터가 없으면 스킬을 사용할 수 없음
        return cooldown <= 0 && !tanker.f_19853_.m_6443_(Monster.class,
                tanker.m_142469_().m_82400_(getTauntRadius()), e -> !VillagerAllyDamageHandler2.isAlly(e)).isEmpty();
    }

    @Override
    public boolean m_8045_() {
        return tauntDuration > 0;
    }

    @Override
    public void m_8056_() {
        this.cooldown = 100; // 5 seconds
        this.tauntDuration = 60; // 3 seconds

        // Particles and sound only appear on a server level, while the taunt and the packet below
        // run in either case.
        if (tanker.f_19853_ instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123792_, tanker.m_20185_(),
                    tanker.m_20227_(0.8), tanker.m_20189_(), 20, 0.5, 0.5, 0.5, 0.1);
            tanker.f_19853_.m_5594_(null, tanker.m_142538_(),
                    SoundEvents.f_12507_, SoundSource.NEUTRAL, 1.0f, 0.8f);
        }
        applyAggro();

        // 쿨타임 정보를 클라이언트로 전송
        PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> this.tanker),
                new ClientboundTankerCooldownPacket(this.tanker.m_142049_(), this.cooldown));
    }

    @Override
    public void m_8037_() {
        if (tauntDuration > 0) {
            tauntDuration--;
            applyAggro();
        }
    }

    @Override
    public void m_8041_() {
        this.tauntDuration = 0;
    }

    @Override
    public boolean m_6767_() {return false;}

    private void applyAggro() {
        // Same box as the activation check: the tanker's bounds grown on every side by the
        // level-based radius.
        AABB tauntBox = tanker.m_142469_().m_82400_(getTauntRadius());
        // The same ally filter as the activation check: every other Monster in the box is
        // retargeted.
        for (Monster monster : tanker.f_19853_.m_6443_(Monster.class, tauntBox, e -> !VillagerAllyDamageHandler2.isAlly(e))) {
            // Retargets only monsters not already on the tanker, so those already aggroed are not
            // reset every tick.
            if (monster.m_5448_() != tanker) {
                monster.m_6710_(tanker);
            }
        }
    }

    private double getTauntRadius() {
        // A tanker lacking the level capability is treated as level 1.
        int level = tanker.getCapability(LevelDataProvider.LEVEL_DATA)
                .map(LevelData::getLevel)
                .orElse(1);
        // Radius starts at 10 for level 1 and grows by 2 per level; for example, level 5 gives 10
        // + 4 * 2 = 18.
        return 10.0 + (level - 1) * 2.0;
    }
}
