// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.projectile.Projectile: flies by its
// motion each tick (falling by its gravity); the first living entity other than its owner whose
// box it meets is hit after ProjectileImpactEvent, the ground (y = 0) is a block hit; one that
// flies too long is removed.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class Projectile extends Entity {
    /**
     * Minecraft sets no such limit.
     */
    private static final int MAX_FLIGHT = 200;
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the owner's eyes, less 0.1. */
    protected Projectile(EntityType<? extends Projectile> type, LivingEntity owner, Level level) {
        this(type, level);
        m_6034_(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
        setOwner(owner);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public Entity m_37282_() { // getOwner
        return owner;
    }

    /** Sets off toward (x, y, z) at the velocity, spread by the inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) { // shoot
        Vec3 direction = new Vec3(x, y, z).m_82541_();
        Vec3 spread = new Vec3(random.nextGaussian(), random.nextGaussian(), random.nextGaussian()).m_82490_(0.0075 * inaccuracy);
        setDeltaMovement(direction.m_82549_(spread).m_82490_(velocity));
    }

    protected float getGravity() {
        return 0.03F;
    }

    protected boolean canHitEntity(Entity entity) {
        // Only living entities count, and never the owner, while Minecraft hits any alive,
        // pickable non-spectator entity, including the owner once the projectile is clear of it.
        return entity instanceof LivingEntity && entity.m_6084_() && entity != owner && !entity.m_20197_().contains(owner);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ > MAX_FLIGHT) {
            m_146870_();
            return;
        }
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82549_(motion);
        for (Entity entity : f_19853_.entities().toArray(new Entity[0])) {
            // Hits follow the level's entity order, where Minecraft picks the nearest entity.
            if (!m_146910_() && canHitEntity(entity) && crosses(entity.m_142469_().m_82400_(0.3), from, to)) hit(new EntityHitResult(entity));
        }
        if (m_146910_()) return;
        if (to.f_82480_ <= 0) {
            m_6034_(to.f_82479_, 0, to.f_82481_);
            hit(new BlockHitResult(m_20182_(), Direction.UP, new BlockPos((int) Math.floor(to.f_82479_), -1, (int) Math.floor(to.f_82481_))));
            if (!m_146910_()) m_146870_();
            return;
        }
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Drag stays at 0.99 even in water, where Minecraft slows projectiles more.
        setDeltaMovement(new Vec3(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - getGravity(), motion.f_82481_ * 0.99));
    }

    private void hit(HitResult result) {
        if (!MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, result))) m_6532_(result);
    }

    /**
     * Tests nine evenly spaced points on the path, where Minecraft clips the whole segment against
     * the box.
     */
    private static boolean crosses(AABB box, Vec3 from, Vec3 to) {
        for (int step = 0; step <= 8; step++) {
            if (box.contains(from.m_82549_(to.m_82546_(from).m_82490_(step / 8.0)))) return true;
        }
        return false;
    }

    protected void m_6532_(HitResult result) { // onHit
        if (result instanceof EntityHitResult entityHit) onHitEntity(entityHit);
        else if (result instanceof BlockHitResult blockHit) onHitBlock(blockHit);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
