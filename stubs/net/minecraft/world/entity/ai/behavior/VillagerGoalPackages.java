// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.behavior.VillagerGoalPackages: the
// villager core package, which here only walks a villager to its walk target.
package net.minecraft.world.entity.ai.behavior;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.phys.Vec3;

public class VillagerGoalPackages {
    public static ImmutableList<Pair<Integer, ? extends Behavior<? super Villager>>> m_24585_(VillagerProfession profession, float speed) { // getCorePackage
        return ImmutableList.of(Pair.of(2, new WalkToTarget()));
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
    }
}
