/*
 * Picks a breeding partner for a villager that passes m_142668_ and has nothing in f_26375_ yet.
 * The constructor's memory map keeps the behaviour from starting unless f_148205_ holds the nearby
 * visible entities, which findNearbyPartner reads. The first visible villager that is not the
 * owner and for which m_6162_ is false is written to f_26375_, and an EntityTracker on it to
 * f_26371_. Once f_26375_ is filled, the absent requirement stops the behaviour from choosing a
 * second partner.
 */
package cyvoria.myMod.feature.custom_villager.behavior;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.npc.Villager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FindAndBreedWithPartner extends Behavior<Villager> {
    private static final Logger LOGGER = LogManager.getLogger();

    public FindAndBreedWithPartner() {
        super(ImmutableMap.of(
                MemoryModuleType.f_26375_, MemoryStatus.VALUE_ABSENT,
                MemoryModuleType.f_148205_, MemoryStatus.VALUE_PRESENT
        ));
    }

    /**
     * For a CustomVillagerEntity, m_142668_ is also true when the inventory holds love bread, so
     * carrying bread is enough to start the search.
     */
    @Override
    protected boolean m_6114_(ServerLevel pLevel, Villager pOwner) {
        return pOwner.m_142668_();
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, Villager pEntity, long pGameTime) {
        // When no visible villager qualifies, neither memory is written and the behaviour can
        // start again on a later check.
        findNearbyPartner(pEntity).ifPresent(partner -> {
            LOGGER.info("--- AI ACTION [FindAndBreed] SUCCESS: {} found partner {}.", pEntity.m_7755_().getString(), partner.m_7755_().getString());
            pEntity.m_6274_().m_21879_(MemoryModuleType.f_26375_, partner);
            pEntity.m_6274_().m_21879_(MemoryModuleType.f_26371_, new EntityTracker(partner, true));
        });
    }

    private Optional<Villager> findNearbyPartner(Villager owner) {
        // get() cannot fail here, since the constructor only lets the behaviour start while this
        // memory is present.
        NearestVisibleLivingEntities visibleEntities = owner.m_6274_().m_21952_(MemoryModuleType.f_148205_).get();
        Predicate<LivingEntity> isSuitablePartner = (entity -> entity instanceof Villager && entity != owner && !entity.m_6162_());
        // findFirst takes the first match in the memory's own order, and the cast cannot fail
        // because the predicate already checked instanceof Villager.
        return visibleEntities.m_186128_(isSuitablePartner).findFirst().map(livingEntity -> (Villager) livingEntity);
    }
}
