// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.behavior.EntityTracker: follows an entity's position.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Gives only the current position; vanilla's tracker also gives a block position and a visibility
 * check.
 */
public class EntityTracker implements PositionTracker {
    private final Entity entity;
    private final boolean trackEyeHeight;

    public EntityTracker(Entity entity, boolean trackEyeHeight) {
        this.entity = entity;
        this.trackEyeHeight = trackEyeHeight;
    }

    public Entity m_147481_() { // getEntity
        return entity;
    }

    @Override
    public Vec3 currentPosition() {
        return trackEyeHeight ? entity.m_146892_() : entity.m_20182_();
    }
}
