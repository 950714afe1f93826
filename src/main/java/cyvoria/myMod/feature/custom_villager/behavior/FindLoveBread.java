/*
 * Looks for dropped love bread when the villager has no f_26370_ memory, which the log calls
 * WALK_TARGET, and fails m_142668_. The first matching item entity near the owner becomes a
 * WalkTarget. GoToLoveBread then runs while that memory exists and erases it after pickup, which
 * lets this behaviour search again.
 */
package cyvoria.myMod.feature.custom_villager.behavior;

import cyvoria.myMod.item.villager_love_bread.VillagerLoveBreadItems;

import com.google.common.collect.ImmutableMap;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FindLoveBread extends Behavior<Villager> {
    private static final Logger LOGGER = LogManager.getLogger();

    public FindLoveBread() {
        super(ImmutableMap.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT));
    }

    @Override
    protected boolean m_6114_(ServerLevel pLevel, Villager pOwner) {
        // Negated breed check, so a villager that already holds love bread or enough food for
        // m_142668_ does not go after more bread.
        return !pOwner.m_142668_();
    }

    @Override
    protected void m_6735_(ServerLevel pLevel, Villager pOwner, long pGameTime) {
        // The search box is the owner's box passed through m_82400_ with 16.0, and an item counts
        // only when m_146910_ is false and its stack matches the love bread item.
        List<ItemEntity> items = pLevel.m_6443_(ItemEntity.class,
                pOwner.m_142469_().m_82400_(16.0),
                (item) -> !item.m_146910_() && item.m_32055_().m_150930_(VillagerLoveBreadItems.VILLAGER_LOVE_BREAD.get()));

        if (!items.isEmpty()) {
            // The list is taken in the order the level returns it, not sorted by distance, so the
            // chosen bread need not be the closest one.
            ItemEntity targetBread = items.get(0);
            LOGGER.info("--- AI ACTION [FindLoveBread] SUCCESS: {} found bread. Setting WALK_TARGET.", pOwner.m_7755_().getString());
            // 목표 설정
            pOwner.m_6274_().m_21879_(MemoryModuleType.f_26370_, new WalkTarget(new EntityTracker(targetBread, false), 0.8F, 1));
        }
    }
}
