// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.attributes.AttributeInstance: one
// entity's value of an attribute: its base, then the modifiers' additions, then their multipliers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike vanilla, the value is not clamped to the attribute's range, and permanent and transient
 * modifiers are not told apart.
 */
public class AttributeInstance {
    private double baseValue;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();

    public AttributeInstance(double baseValue) {
        this.baseValue = baseValue;
    }

    public double m_22115_() { // getBaseValue
        return baseValue;
    }

    public void m_22100_(double value) { // setBaseValue
        baseValue = value;
    }

    public AttributeModifier m_22111_(UUID id) { // getModifier
        return modifiers.get(id);
    }

    public void m_22125_(AttributeModifier modifier) { // addPermanentModifier
        if (modifiers.containsKey(modifier.getId())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.getId(), modifier);
    }

    public void m_22120_(UUID id) { // removeModifier
        modifiers.remove(id);
    }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.ADDITION) value += modifier.m_22218_();
        }
        double total = value;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_BASE) total += value * modifier.m_22218_();
        }
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.getOperation() == AttributeModifier.Operation.MULTIPLY_TOTAL) total *= 1 + modifier.m_22218_();
        }
        return total;
    }
}
