// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.Entity: only what mymod calls, plus
// what the host needs to place, tick, save and load an entity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps an entity's place, motion, name, passengers and capabilities in plain fields. A tick only
 * counts up and burns fire ticks down; it neither moves the entity by its motion nor deals fire
 * damage as Minecraft's does. Unlike Minecraft's, its random is seeded from the id, getName and
 * getDisplayName ignore a custom name and give the type id and an untranslated key, playSound
 * plays nothing and isAlliedTo ignores teams. Saving writes only the subclass data and ForgeCaps,
 * not position, motion or UUID, so a loaded entity keeps the random UUID and the place it already
 * had. The constructor runs defineSynchedData before it posts AttachCapabilitiesEvent, so
 * capabilities is still null at that point and getCapability answers empty.
 */
public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    public Level f_19853_; // level
    public int f_19797_; // tickCount
    protected final SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    protected final Random random = new Random(id); // seeded by the id, so a run repeats
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean removed;
    private int remainingFireTicks;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private Component customName;
    private boolean customNameVisible;
    private boolean addedToWorld;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.f_19853_ = level;
        this.m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    protected abstract void m_8097_(); // defineSynchedData

    protected abstract void m_7378_(CompoundTag tag); // readAdditionalSaveData

    protected abstract void m_7380_(CompoundTag tag); // addAdditionalSaveData

    public EntityType<?> m_6095_() { // getType
        return type;
    }

    public int m_142049_() { // getId
        return id;
    }

    public UUID m_142081_() { // getUUID
        return uuid;
    }

    public Component m_7755_() { // getName: the type's id
        return new TextComponent(String.valueOf(type));
    }

    public Level m_183503_() { // getLevel
        return f_19853_;
    }

    public double m_20185_() { // getX
        return x;
    }

    public double m_20186_() { // getY
        return y;
    }

    public double m_20189_() { // getZ
        return z;
    }

    public double m_20227_(double scale) { // getY(scale): that share of the height above the feet
        return y + m_20206_() * scale;
    }

    public double m_20188_() { // getEyeY
        return y + m_20206_() * 0.85;
    }

    public float m_20192_() { // getEyeHeight
        return (float) (m_20206_() * 0.85);
    }

    public double m_20208_(double scale) { // getRandomX
        return x + (2 * random.nextDouble() - 1) * getBbWidth() * scale;
    }

    public double m_20187_() { // getRandomY
        return m_20227_(random.nextDouble());
    }

    public double m_20262_(double scale) { // getRandomZ
        return z + (2 * random.nextDouble() - 1) * getBbWidth() * scale;
    }

    public Vec3 m_20182_() { // position
        return new Vec3(x, y, z);
    }

    public Vec3 m_146892_() { // getEyePosition
        return new Vec3(x, m_20188_(), z);
    }

    public void m_6027_(double x, double y, double z) { // moveTo: puts it at x, y, z
        m_6034_(x, y, z);
    }

    public void m_6034_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Component m_5446_() { // getDisplayName: the type's name key, not looked up in the language files
        return new TextComponent("entity." + type.toString().replace(':', '.'));
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) { // moveTo
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() { // getYRot
        return yRot;
    }

    public float m_146909_() { // getXRot
        return xRot;
    }

    /** Pushed by an entity it touches: moves away from it. */
    public void m_7334_(Entity other) { // push
        double dx = x - other.x, dz = z - other.z, distance = Math.max(Math.sqrt(dx * dx + dz * dz), 0.01);
        setDeltaMovement(deltaMovement.m_82520_(dx / distance * 0.05, 0, dz / distance * 0.05));
    }

    public BlockPos m_142538_() { // blockPosition
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public SoundSource m_5720_() { // getSoundSource
        return SoundSource.NEUTRAL;
    }

    public Vec3 m_20184_() { // getDeltaMovement
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_5997_(double x, double y, double z) { // push: adds to the motion
        deltaMovement = deltaMovement.m_82520_(x, y, z);
    }

    public void m_20254_(int seconds) { // setSecondsOnFire: burns at least that long (no burn damage here)
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public double m_20280_(Entity other) { // distanceToSqr
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float getBbWidth() {
        return type.width;
    }

    public float m_20206_() { // getBbHeight
        return type.height;
    }

    public AABB m_142469_() { // getBoundingBox
        float half = getBbWidth() / 2;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public List<Entity> m_20197_() { // getPassengers
        return passengers;
    }

    public Entity m_20202_() { // getVehicle
        return vehicle;
    }

    public boolean m_20329_(Entity vehicle) { // startRiding
        if (this.vehicle != null || vehicle == this) return false;
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void m_6593_(Component name) { // setCustomName
        customName = name;
    }

    public void m_20340_(boolean visible) { // setCustomNameVisible
        customNameVisible = visible;
    }

    public boolean m_6052_() { // shouldShowName
        return customNameVisible && customName != null;
    }

    /** Forge's: whether a level has taken the entity in. */
    public boolean isAddedToWorld() {
        return addedToWorld;
    }

    public void onAddedToWorld() {
        addedToWorld = true;
    }

    public boolean m_6084_() { // isAlive
        return !removed;
    }

    public boolean m_7307_(Entity other) { // isAlliedTo: there are no teams here
        return false;
    }

    public boolean m_146910_() { // isRemoved
        return removed;
    }

    public void m_146870_() { // discard
        removed = true;
    }

    private boolean invisible;

    public boolean m_20145_() { // isInvisible
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt: only living entities take damage here
        return false;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound: no sound here
    }

    /** Answers the level's entity events on the client side; nothing by default. */
    public void handleEntityEvent(byte id) {
    }

    public void m_8119_() { // tick
        f_19797_++;
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (capabilities == null) return LazyOptional.empty(); // still being attached
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> answer = provider.getCapability(cap, side);
            if (answer.isPresent()) return answer;
        }
        return LazyOptional.empty();
    }

    /** The host's save: position, the entity's own data and its capabilities under ForgeCaps. */
    @SuppressWarnings("unchecked")
    public CompoundTag saveWithoutId(CompoundTag tag) {
        m_7380_(tag);
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) caps.m_128365_(key.toString(), ((INBTSerializable<Tag>) serializable).serializeNBT());
        });
        tag.m_128365_("ForgeCaps", caps);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void load(CompoundTag tag) {
        CompoundTag caps = tag.m_128469_("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable && caps.m_128441_(key.toString()))
                ((INBTSerializable<Tag>) serializable).deserializeNBT(caps.m_128469_(key.toString()));
        });
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + " at " + m_20182_();
    }
}
