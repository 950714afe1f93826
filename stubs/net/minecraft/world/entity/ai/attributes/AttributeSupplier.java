// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.attributes.AttributeSupplier: a type's attributes and base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    final Map<Attribute, Double> values;

    AttributeSupplier(Map<Attribute, Double> values) {
        this.values = values;
    }

    /** A fresh set of instances for one entity. */
    public Map<Attribute, AttributeInstance> createInstances() {
        Map<Attribute, AttributeInstance> map = new LinkedHashMap<>();
        values.forEach((attribute, value) -> map.put(attribute, new AttributeInstance(value)));
        return map;
    }

    /** A copy that also holds the attribute at that base value. */
    public AttributeSupplier with(Attribute attribute, double value) {
        Map<Attribute, Double> copy = new LinkedHashMap<>(values);
        copy.put(attribute, value);
        return new AttributeSupplier(copy);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        public Builder add(Attribute attribute) {
            return m_22268_(attribute, attribute.getDefaultValue());
        }

        public Builder m_22268_(Attribute attribute, double value) { // add
            values.put(attribute, value);
            return this;
        }

        public AttributeSupplier m_22265_() { // build
            return new AttributeSupplier(new LinkedHashMap<>(values));
        }
    }
}
