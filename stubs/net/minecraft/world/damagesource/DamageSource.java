// Stand-in for Minecraft 1.18.2's net.minecraft.world.damagesource.DamageSource: what hurt, and who.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps only a message id and two entities; Minecraft's also marks thrown hits as projectile and
 * indirectMagic ones as magic that bypasses armour.
 */
public class DamageSource {
    private final String msgId;
    private final Entity directEntity;
    private final Entity entity;

    public DamageSource(String msgId, Entity directEntity, Entity entity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.entity = entity;
    }

    public static DamageSource m_19370_(LivingEntity mob) { // mobAttack
        return new DamageSource("mob", mob, mob);
    }

    public static DamageSource m_19361_(Entity projectile, Entity owner) { // thrown
        return new DamageSource("thrown", projectile, owner);
    }

    public static DamageSource m_19367_(Entity projectile, Entity owner) { // indirectMagic
        return new DamageSource("indirectMagic", projectile, owner);
    }

    public String m_19385_() { // getMsgId
        return msgId;
    }

    public Entity m_7640_() { // getDirectEntity
        return directEntity;
    }

    public Entity m_7639_() { // getEntity: who is behind the hit
        return entity;
    }
}
