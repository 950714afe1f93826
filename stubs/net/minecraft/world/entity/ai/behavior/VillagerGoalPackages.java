// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.behavior.VillagerGoalPackages: the
// villager core package, which here only walks a villager to its walk target, and the idle one,
// which here only makes a baby with the breed target.
package net.minecraft.world.entity.ai.behavior;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.phys.Vec3;

/**
 * Both packages are cut down. The core one ignores the profession and speed and holds only a
 * walk-to-target behaviour at priority 2, while vanilla's core package holds many behaviours and
 * uses both arguments.
 */
public class VillagerGoalPackages {
    public static ImmutableList<Pair<Integer, ? extends Behavior<? super Villager>>> m_24585_(VillagerProfession profession, float speed) { // getCorePackage
        return ImmutableList.of(Pair.of(2, new WalkToTarget()));
    }

    public static ImmutableList<Pair<Integer, ? extends Behavior<? super Villager>>> idlePackage() {
        return ImmutableList.of(Pair.of(0, new MakeLove()));
    }

    private static class WalkToTarget extends Behavior<Villager> {
        WalkToTarget() {
            super(ImmutableMap.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT));
        }

        @Override
        protected void m_6735_(ServerLevel level, Villager owner, long gameTime) {
            m_6725_(level, owner, gameTime);
        }

        @Override
        protected void m_6725_(ServerLevel level, Villager owner, long gameTime) {
            WalkTarget target = owner.m_6274_().m_21952_(MemoryModuleType.f_26370_).orElseThrow();
            Vec3 to = target.m_26420_().currentPosition();
            owner.m_21573_().m_26519_(to.f_82479_, to.f_82480_, to.f_82481_, target.getSpeedModifier());
        }

        @Override
        protected boolean m_6737_(ServerLevel level, Villager owner, long gameTime) {
            return owner.m_6274_().m_21952_(MemoryModuleType.f_26370_).isPresent();
        }
    }

    /**
     * Both grown, able to breed and within 3 blocks of each other for 60 ticks, a villager and its
     * breed target make a baby villager; both forget the target and wait 6000 ticks to breed again.
     */
    private static class MakeLove extends Behavior<Villager> {
        private static final int LOVE_TICKS = 60;
        private int closeTicks;

        MakeLove() {
            super(ImmutableMap.of(MemoryModuleType.f_26375_, MemoryStatus.VALUE_PRESENT));
        }

        @Override
        protected boolean m_6114_(ServerLevel level, Villager owner) {
            return owner.m_6274_().m_21952_(MemoryModuleType.f_26375_).orElse(null) instanceof Villager partner && partner.m_6084_()
                    && owner.getAge() == 0 && partner.getAge() == 0 && owner.m_142668_() && partner.m_142668_();
        }

        @Override
        protected boolean m_6737_(ServerLevel level, Villager owner, long gameTime) {
            return m_6114_(level, owner);
        }

        @Override
        protected void m_6725_(ServerLevel level, Villager owner, long gameTime) {
            Villager partner = (Villager) owner.m_6274_().m_21952_(MemoryModuleType.f_26375_).orElseThrow();
            owner.m_21573_().m_5624_(partner, 0.5);
            closeTicks = owner.m_20280_(partner) <= 9 ? closeTicks + 1 : 0;
            if (closeTicks < LOVE_TICKS) return;
            closeTicks = 0;
            // Vanilla villagers also need a vacant bed before a baby is made, but no bed is looked
            // for here.
            Villager baby = EntityType.f_20492_.m_20615_(level);
            baby.m_146762_(-24000);
            baby.m_6034_((owner.m_20185_() + partner.m_20185_()) / 2, 0, (owner.m_20189_() + partner.m_20189_()) / 2);
            level.m_7967_(baby);
            for (Villager parent : new Villager[] {owner, partner}) {
                parent.m_146762_(6000);
                parent.m_6274_().m_21936_(MemoryModuleType.f_26375_);
            }
        }
    }
}
