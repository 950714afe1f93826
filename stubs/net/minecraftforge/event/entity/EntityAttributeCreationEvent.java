// Stand-in for Forge 40's net.minecraftforge.event.entity.EntityAttributeCreationEvent: mods put their types' attributes.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    /**
     * Writes straight into the shared table, while Forge's event fills its own map and merges it
     * afterwards.
     */
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        if (DefaultAttributes.SUPPLIERS.containsKey(entity)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        DefaultAttributes.SUPPLIERS.put(entity, map);
    }
}
