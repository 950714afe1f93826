// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.attributes.DefaultAttributes: each
// living type's attributes, the vanilla ones and what EntityAttributeCreationEvent puts.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class DefaultAttributes {
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes for entity type " + type);
        return supplier;
    }
}
