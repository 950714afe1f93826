// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.LivingEntity: health, attributes,
// equipment and damage, only what mymod calls plus what the host needs to tick it.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Hurting, dying and moving are far simpler than vanilla: no armor or absorption, no drops or
 * death animation, and motion runs over a flat floor at y = 0 with no block collisions.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    public float f_20883_; // yBodyRot
    public float f_20885_; // yHeadRot
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = m_21233_();
    }

    public Random m_21187_() { // getRandom
        return random;
    }

    public AttributeMap m_21204_() { // getAttributes
        return attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) { // getAttribute
        return attributes.getInstance(attribute);
    }

    public double m_21133_(Attribute attribute) { // getAttributeValue
        return attributes.m_22181_(attribute);
    }

    public float m_21223_() { // getHealth
        return health;
    }

    public float m_21233_() { // getMaxHealth
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_21153_(float health) { // setHealth
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    @Override
    protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData: the health
        // Only health is written; vanilla also saves active effects and attributes, so here they
        // are lost on reload.
        tag.m_128350_("Health", health);
    }

    @Override
    protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
    }

    public void m_5634_(float amount) { // heal
        if (health > 0) m_21153_(health + amount);
    }

    @Override
    public boolean m_6084_() { // isAlive
        return super.m_6084_() && health > 0;
    }

    /** No block other than air lies on the line between the two entities' eyes. */
    public boolean m_142582_(Entity other) { // hasLineOfSight
        // Any block that is not air blocks the view, where vanilla ignores blocks with no
        // collision shape; the line is sampled four times per block, so eyes 2.5 blocks apart give
        // 10 steps and 9 checks.
        if (other.f_19853_ != f_19853_) return false;
        Vec3 from = m_146892_(), to = other.m_146892_();
        int steps = (int) Math.ceil(from.m_82554_(to) * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 p = from.m_165921_(to, (double) i / steps);
            if (!f_19853_.m_8055_(new BlockPos((int) Math.floor(p.f_82479_), (int) Math.floor(p.f_82480_), (int) Math.floor(p.f_82481_))).m_60795_()) return false;
        }
        return true;
    }

    public boolean m_6162_() { // isBaby: only ageable mobs are ever young
        return false;
    }

    public LivingEntity m_142581_() { // getLastHurtByMob
        return lastHurtByMob;
    }

    public int lastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    /** A stronger or longer effect replaces the one in force. */
    public boolean m_7292_(MobEffectInstance effect) { // addEffect
        // Only amplifiers are compared: an equal amplifier replaces the effect even when shorter,
        // and a weaker one is refused, where vanilla keeps the longer duration.
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return effects.get(effect);
    }

    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) { // getItemInHand
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) { // setItemInHand
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { // getMainHandItem
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /**
     * The attacker is remembered first, even when the damage is then cancelled; LivingHurtEvent and
     * LivingDamageEvent may change or cancel the amount; at 0 health the entity dies.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // No LivingAttackEvent is posted, and with no invulnerability ticks, unlike vanilla, every
        // call deals its full amount.
        if (f_19853_.f_46443_ || !m_6084_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker && attacker != this) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_ + 1;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0) return false;
        m_21153_(health - damage.getAmount());
        if (health <= 0) die(source);
        return true;
    }

    /** Knocked away from (x, z) by the strength. */
    public void m_147240_(double strength, double x, double z) { // knockback
        Vec3 away = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
        setDeltaMovement(m_20184_().m_82490_(0.5).m_82546_(away));
    }

    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        m_146870_();
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        effects.values().removeIf(effect -> !effect.tick());
        if (health > m_21233_()) health = m_21233_();
        aiStep();
    }

    public void aiStep() {
        m_7023_(Vec3.ZERO);
    }

    /** Moves by the entity's motion over the flat ground at y = 0, then slows it down. */
    public void m_7023_(Vec3 travelVector) { // travel
        Vec3 motion = m_20184_();
        double y = m_20186_() + motion.f_82480_;
        boolean onGround = y <= 0;
        m_6034_(m_20185_() + motion.f_82479_, onGround ? 0 : y, m_20189_() + motion.f_82481_);
        double friction = onGround ? 0.5 : 0.91;
        setDeltaMovement(new Vec3(motion.f_82479_ * friction, onGround ? 0 : (motion.f_82480_ - 0.08) * 0.98, motion.f_82481_ * friction));
    }
}
