package cyvoria.myMod.feature.custom_villager;

import cyvoria.myMod.feature.custom_villager.behavior.FindAndBreedWithPartner;
import cyvoria.myMod.feature.custom_villager.behavior.FindLoveBread;
import cyvoria.myMod.feature.custom_villager.behavior.GoToLoveBread;
import cyvoria.myMod.item.villager_love_bread.VillagerLoveBreadItems;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Dynamic;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Villager subclass whose CORE activity also seeks love bread and partners, and which treats held
 * love bread as enough for m_142668_ to return true.
 */
public class CustomVillagerEntity extends Villager {

    private static final Logger LOGGER = LogManager.getLogger();

    public CustomVillagerEntity(EntityType<? extends Villager> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * The brain from super is built first, so vanilla setup runs unchanged, and the custom
     * behaviours are then added to its CORE activity.
     */
    @Override
    protected Brain<?> m_8075_(Dynamic<?> pDynamic) {
        // The cast lets Villager behaviours be added. The custom CORE entries use priorities 0, 1
        // and 5 and sit next to the profession package from m_24585_ with 0.5F.
        Brain<Villager> brain = (Brain<Villager>) super.m_8075_(pDynamic);
        LOGGER.info("[BRAIN_LOG] 1. Vanilla brain created. Customizing CORE activity for {}.", this.m_142081_());

        // 핵심 활동(CORE)에 행동을 더합니다.
        // 우선순위는 숫자가 낮을수록 높습니다.
        brain.m_21900_(Activity.f_37978_, ImmutableList.<Pair<Integer, ? extends Behavior<? super Villager>>>builder()
                .add(Pair.of(0, new FindLoveBread())) // 1. 사랑의 빵 찾기 (최고 우선순위)
                .add(Pair.of(1, new GoToLoveBread())) // 2. 사랑의 빵 향해 이동 및 줍기
                .add(Pair.of(5, new FindAndBreedWithPartner())) // 3. 번식 시도
                .build());

        LOGGER.info("[BRAIN_LOG] 2. [SUCCESS] Brain of {} re-configured with custom CORE behaviors.", this.m_142081_());
        return brain;
    }

    // 번식 가능 여부 검사 (사랑의 빵 또는 기본 음식)
    @Override
    public boolean m_142668_() {
        // Love bread is checked first and decides alone; super is consulted only without it.
        // Nothing here removes the bread, so the result stays true while it is held.
        boolean hasLoveBread = this.m_141944_().m_18949_(ImmutableSet.of(VillagerLoveBreadItems.VILLAGER_LOVE_BREAD.get()));
        if (hasLoveBread) {
            LOGGER.info("--- AI CHECK [canBreed] for {}: Has love bread! -> TRUE", this.m_7755_().getString());
            return true;
        }

        boolean vanillaCanBreed = super.m_142668_();
        if (vanillaCanBreed) {
            LOGGER.info("--- AI CHECK [canBreed] for {}: Has vanilla food! -> TRUE", this.m_7755_().getString());
            return true;
        }
        return false;
    }
}
