/*
 * Keeps a summoner's escort topped up by spawning golems one at a time beside it. It reads the
 * summoner's golem UUID lists, their caps and its respawn cooldown. Each spawn appends the new
 * golem's UUID, so the count rises before the next check. The goal claims only looking, so the
 * summoner can keep moving while it summons.
 */
package cyvoria.myMod.feature.summoner_villager.ai;

import cyvoria.myMod.feature.summoner_villager.CustomIronGolemEntity;
import cyvoria.myMod.feature.summoner_villager.CustomSnowGolemEntity;
import cyvoria.myMod.feature.summoner_villager.SummonerVillagerEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

public class SummonerGoal extends Goal {

    private final SummonerVillagerEntity summoner;
    private int summonDelay;

    public SummonerGoal(SummonerVillagerEntity summoner) {
        this.summoner = summoner;
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (summoner.getRespawnCooldown() > 0) {
            return false;
        }

        boolean needsSummons = summoner.snowGolemUuids.size() < summoner.getMaxSnowGolems() || summoner.ironGolemUuids.size() < summoner.getMaxIronGolems();
        return needsSummons;
    }

    @Override
    public boolean m_8045_() {
        boolean needsMore = summoner.snowGolemUuids.size() < summoner.getMaxSnowGolems() || summoner.ironGolemUuids.size() < summoner.getMaxIronGolems();
        // Stops once a loss starts the respawn wait; otherwise keeps running until a running delay
        // reaches zero, even when both lists are full.
        return summoner.getRespawnCooldown() <= 0 && (this.summonDelay > 0 || needsMore);
    }

    @Override
    public void m_8056_() {
        // A delay of zero makes the first tick summon at once.
        this.summonDelay = 0;
    }

    @Override
    public void m_8041_() {
        super.m_8041_();
    }

    @Override
    public void m_8037_() {
        if (this.summonDelay > 0) {
            this.summonDelay--;
            return;
        }

        // After a summon, 20 ticks count down and the next summon comes on the 21st goal tick.
        this.summonDelay = 20;

        boolean needsIronGolem = summoner.ironGolemUuids.size() < summoner.getMaxIronGolems();
        boolean needsSnowGolem = summoner.snowGolemUuids.size() < summoner.getMaxSnowGolems();
        int ownerLevel = summoner.getVillagerLevel();

        // Iron golems come first: with caps of 2 iron and 3 snow and none alive, both iron golems
        // are summoned before any snow golem, one per summon.
        if (needsIronGolem) {
            CustomIronGolemEntity golem = new CustomIronGolemEntity(summoner.f_19853_, summoner);
            // Placed at a random spot within one block of the summoner on x and z, at the
            // summoner's own height.
            golem.m_6027_(summoner.m_20185_() + summoner.m_21187_().nextDouble() * 2.0D - 1.0D, summoner.m_20186_(), summoner.m_20189_() + summoner.m_21187_().nextDouble() * 2.0D - 1.0D);
            golem.updateStats(ownerLevel);
            summoner.f_19853_.m_7967_(golem);
            // Recording the UUID right after spawning lets the size checks count the new golem.
            summoner.ironGolemUuids.add(golem.m_142081_());
        } else if (needsSnowGolem) {
            CustomSnowGolemEntity golem = new CustomSnowGolemEntity(summoner.f_19853_, summoner);
            golem.m_6027_(summoner.m_20185_() + summoner.m_21187_().nextDouble() * 2.0D - 1.0D, summoner.m_20186_(), summoner.m_20189_() + summoner.m_21187_().nextDouble() * 2.0D - 1.0D);
            golem.updateStats(ownerLevel);
            summoner.f_19853_.m_7967_(golem);
            summoner.snowGolemUuids.add(golem.m_142081_());
        }
    }
}
