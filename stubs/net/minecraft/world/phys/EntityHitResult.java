// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.EntityHitResult: a hit on an entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    public EntityHitResult(Entity entity) {
        this.entity = entity;
    }

    public Entity m_82443_() { // getEntity
        return entity;
    }

    @Override
    public Type m_6662_() {
        return Type.ENTITY;
    }
}
