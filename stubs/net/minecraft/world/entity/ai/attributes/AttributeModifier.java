// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.attributes.AttributeModifier: a change to an attribute, by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

/**
 * The name given to the constructor is dropped; vanilla keeps it and shows it in toString.
 */
public class AttributeModifier {
    private final UUID id;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
        this.operation = operation;
    }

    public UUID getId() {
        return id;
    }

    public double m_22218_() { // getAmount
        return amount;
    }

    public Operation getOperation() {
        return operation;
    }

    public enum Operation {
        ADDITION, MULTIPLY_BASE, MULTIPLY_TOTAL
    }
}
