// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.Level: the entity lookups mymod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

public abstract class Level {
    public final boolean f_46443_; // isClientSide
    public final Random f_46441_ = new Random(); // random

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    /** Every entity the level holds. */
    public abstract List<Entity> entities();

    public Entity m_6815_(int id) { // getEntity
        for (Entity entity : entities()) {
            if (entity.m_142049_() == id) return entity;
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && !entity.m_146910_() && entity.m_142469_().intersects(box) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        return m_6443_(type, box, entity -> true);
    }

    public void m_7605_(Entity entity, byte id) { // broadcastEntityEvent: the client's copy is the same entity
        entity.handleEntityEvent(id);
    }
}
