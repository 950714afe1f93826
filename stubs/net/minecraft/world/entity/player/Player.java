// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** A creative player: no mob takes it as a target, and nothing hurts it. */
    public boolean creative;
    private final Abilities abilities = new Abilities();

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Minecraft's attack speed, luck and armor attributes are missing here.
        return AttributeSupplier.builder().add(Attributes.f_22276_).m_22268_(Attributes.f_22281_, 1)
                .m_22268_(Attributes.f_22279_, 0.1);
    }

    public Abilities m_150110_() { // getAbilities
        return abilities;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Minecraft tests the invulnerable ability flag instead, and damage that bypasses
        // invulnerability still lands.
        return !creative && super.m_6469_(source, amount);
    }
}
