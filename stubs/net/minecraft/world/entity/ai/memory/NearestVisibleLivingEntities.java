// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities: the living entities a brain sees, nearest first.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.entity.LivingEntity;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

public class NearestVisibleLivingEntities {
    private final List<LivingEntity> entities;

    public NearestVisibleLivingEntities(List<LivingEntity> entities) {
        this.entities = List.copyOf(entities);
    }

    public Stream<LivingEntity> m_186128_(Predicate<LivingEntity> filter) { // findAll
        return entities.stream().filter(filter);
    }
}
