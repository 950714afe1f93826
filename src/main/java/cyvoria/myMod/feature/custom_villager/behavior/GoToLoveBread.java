/*
 * Walks the villager to a love bread item and picks it up. The constructor requires f_26370_ to be
 * present, and m_6737_ keeps the behaviour running only while it still is. Each m_6725_ call
 * checks whether the target tracks an ItemEntity holding love bread and whether m_20280_ to it is
 * below 4.0. On a match, the stack goes into the inventory, the item entity is removed or keeps
 * the leftover, and the memory is erased, which ends this behaviour and lets FindLoveBread, which
 * needs the memory absent, search again.
 */
package cyvoria.myMod.feature.custom_villager.behavior;

import cyvoria.myMod.item.villager_love_bread.VillagerLoveBreadItems;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GoToLoveBread extends Behavior<Villager> {
    private static final Logger LOGGER = LogManager.getLogger();

    public GoToLoveBread() {
        super(ImmutableMap.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT));
    }

    @Override
    protected boolean m_6737_(ServerLevel pLevel, Villager pOwner, long pGameTime) {
        // Only the memory's presence is checked; the pickup step below is what erases it and so
        // stops the behaviour.
        return pOwner.m_6274_().m_21952_(MemoryModuleType.f_26370_).isPresent();
    }

    @Override
    protected void m_6725_(ServerLevel pLevel, Villager pOwner, long pGameTime) {
        pOwner.m_6274_().m_21952_(MemoryModuleType.f_26370_)
                .ifPresent((walkTarget) -> {
                    // A target that is not an EntityTracker on an ItemEntity falls through
                    // untouched, so the memory stays and this behaviour keeps running until
                    // something else changes it.
                    if (walkTarget.m_26420_() instanceof EntityTracker entityTracker) {
                        Entity trackedEntity = entityTracker.m_147481_();
                        if (trackedEntity instanceof ItemEntity itemEntity) {
                            // The item is checked again because the tracker can point at any
                            // ItemEntity, and 4.0 is the threshold that m_20280_ must stay under
                            // for the pickup to happen.
                            if (itemEntity.m_32055_().m_150930_(VillagerLoveBreadItems.VILLAGER_LOVE_BREAD.get()) && pOwner.m_20280_(itemEntity) < 4.0) {
                                LOGGER.info("--- AI ACTION [GoToLoveBread] SUCCESS: {} PICKED UP the bread.", pOwner.m_7755_().getString());
                                // The stack enters the inventory before the item entity is
                                // removed, or keeps what did not fit; then the target is erased
                                // so FindLoveBread can start again.
                                ItemStack rest = pOwner.m_141944_().m_19173_(itemEntity.m_32055_().m_41777_());
                                // If the inventory took the whole stack, the item entity is
                                // removed; otherwise it keeps the remainder, so if 3 of 5 loaves
                                // fit, 2 stay on the ground.
                                if (rest.m_41619_()) itemEntity.m_146870_(); else itemEntity.m_32045_(rest);
                                pOwner.m_6274_().m_21936_(MemoryModuleType.f_26370_);
                            }
                        }
                    }
                });
    }
}
