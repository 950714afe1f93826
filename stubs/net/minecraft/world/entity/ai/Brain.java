// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.Brain: memories, and each tick it
// senses the living entities within 16 blocks (nearest first) and runs its activities' behaviours
// by priority.
package net.minecraft.world.entity.ai;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.schedule.Activity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Each tick runs the behaviours of every activity, not only the active ones as in vanilla, and
 * memories have no expiry time.
 */
public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Map<Activity, List<Pair<Integer, ? extends Behavior<? super E>>>> activities = new LinkedHashMap<>();

    public <U> void m_21879_(MemoryModuleType<U> type, U value) { // setMemory
        memories.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) { // getMemory
        return Optional.ofNullable((U) memories.get(type));
    }

    public <U> void m_21936_(MemoryModuleType<U> type) { // eraseMemory
        memories.remove(type);
    }

    /** Adds these behaviours to the ones the activity has. */
    public void m_21900_(Activity activity, ImmutableList<? extends Pair<Integer, ? extends Behavior<? super E>>> behaviours) { // addActivity
        List<Pair<Integer, ? extends Behavior<? super E>>> sorted = activities.computeIfAbsent(activity, a -> new ArrayList<>());
        sorted.addAll(behaviours);
        sorted.sort(Comparator.comparing(Pair::getFirst));
    }

    public void tick(ServerLevel level, E owner) {
        // Every living entity in the box counts, with no line-of-sight or alive check, unlike the
        // vanilla sensor.
        List<LivingEntity> seen = level.m_6443_(LivingEntity.class, owner.m_142469_().m_82400_(16), e -> e != owner);
        seen.sort(Comparator.comparingDouble(owner::m_20280_));
        m_21879_(MemoryModuleType.f_148205_, new NearestVisibleLivingEntities(seen));
        for (List<Pair<Integer, ? extends Behavior<? super E>>> behaviours : activities.values()) {
            for (Pair<Integer, ? extends Behavior<? super E>> entry : behaviours) entry.getSecond().tickOrStart(level, owner, this, owner.f_19797_);
        }
    }
}
