// Stand-in for Forge 40's net.minecraftforge.event.entity.EntityAttributeModificationEvent: mods add
// attributes to types that already have theirs, e.g. the game's own.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute, double value) {
        DefaultAttributes.SUPPLIERS.put(entityType, DefaultAttributes.SUPPLIERS.get(entityType).with(attribute, value));
    }

    public void add(EntityType<? extends LivingEntity> entityType, Attribute attribute) {
        add(entityType, attribute, attribute.getDefaultValue());
    }
}
