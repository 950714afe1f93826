// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.attributes.AttributeMap: one entity's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

/**
 * Every instance is built up front; vanilla creates them lazily and tracks changes.
 */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeMap(AttributeSupplier supplier) {
        this.instances = supplier.createInstances();
    }

    public AttributeInstance getInstance(Attribute attribute) {
        return instances.get(attribute);
    }

    public double m_22181_(Attribute attribute) { // getValue
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.getValue();
    }
}
