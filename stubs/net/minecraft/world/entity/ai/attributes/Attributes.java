// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.ai.attributes.Attributes: the attributes mymod names.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22276_ = new Attribute("max_health", 20); // MAX_HEALTH
    public static final Attribute f_22277_ = new Attribute("follow_range", 32); // FOLLOW_RANGE
    public static final Attribute f_22279_ = new Attribute("movement_speed", 0.7); // MOVEMENT_SPEED
    public static final Attribute f_22278_ = new Attribute("knockback_resistance", 0); // KNOCKBACK_RESISTANCE
    public static final Attribute f_22284_ = new Attribute("armor", 0); // ARMOR
    public static final Attribute f_22281_ = new Attribute("attack_damage", 2); // ATTACK_DAMAGE
}
