// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.attributes.AttributeInstance: one entity's value of an attribute.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public double m_22115_() { // getBaseValue
        return baseValue;
    }

    public void m_22100_(double value) { // setBaseValue
        baseValue = value;
    }

    public double getValue() {
        return baseValue;
    }
}
