/*
 * A hostile ranged mob that spawns a SkeletonHorse and mounts it on its first server tick in the
 * world, and that climbs from level 1 to 10 through addExperience. Level, experience and the
 * requirement for the next level live in synced entity data, so the client can show "Lv.N" as the
 * name. They are saved to and restored from NBT together with the horse flag. Each level above 1
 * adds 5 max health to both rider and mount through fixed-UUID modifiers that updateHealthBonus
 * replaces rather than stacks. Targeting prefers players, then villagers, and skips zombies and
 * IZombieAlly entities.
 */
package cyvoria.myMod.feature.skeleton_horseman_zombie;

import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class SkeletonHorsemanZombieEntity extends Monster implements RangedAttackMob, IZombieAlly {

    /**
     * Synced so the client-side name set in m_8119_ shows the server's level; defaults are set in
     * m_8097_.
     */
    private static final EntityDataAccessor<Integer> DATA_RIDER_LEVEL = SynchedEntityData.m_135353_(SkeletonHorsemanZombieEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_EXPERIENCE = SynchedEntityData.m_135353_(SkeletonHorsemanZombieEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_REQUIRED_EXPERIENCE = SynchedEntityData.m_135353_(SkeletonHorsemanZombieEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Saved to NBT so a reloaded rider does not spawn a second horse.
     */
    private boolean horseSpawned = false;

    /**
     * Fixed ids let updateHealthBonus remove the old modifier before adding a new one, so the
     * bonus is replaced each time instead of adding up.
     */
    private static final UUID RIDER_HEALTH_BOOST_ID = UUID.fromString("b8a0c5a0-a4d8-4a50-84a8-6e5c1a8a2d1e");
    private static final UUID HORSE_HEALTH_BOOST_ID = UUID.fromString("e7a4f5a8-a8d8-4f5c-8a8e-1b8a2d1e8a2d");

    public SkeletonHorsemanZombieEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.m_20340_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_RIDER_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_EXPERIENCE, 0.0F);
        this.f_19804_.m_135372_(DATA_REQUIRED_EXPERIENCE, 10.0F);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("HorseSpawned", this.horseSpawned);
        compound.m_128405_("RiderLevel", this.getRiderLevel());
        compound.m_128350_("RiderExperience", this.getExperience());
        compound.m_128350_("RequiredExperience", this.getRequiredExperience());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.horseSpawned = compound.m_128471_("HorseSpawned");
        // Without RiderLevel, the defaults from m_8097_ remain: level 1, 0 experience, 10
        // required.
        if (compound.m_128441_("RiderLevel")) {
            this.f_19804_.m_135381_(DATA_RIDER_LEVEL, compound.m_128451_("RiderLevel"));
            this.f_19804_.m_135381_(DATA_EXPERIENCE, compound.m_128457_("RiderExperience"));
            this.f_19804_.m_135381_(DATA_REQUIRED_EXPERIENCE, compound.m_128457_("RequiredExperience"));
        }
        // Reapplies the level bonus after load; the horse part runs only if the vehicle is already
        // a SkeletonHorse at this point.
        this.updateHealthBonus();
    }

    public int getRiderLevel() { return this.f_19804_.m_135370_(DATA_RIDER_LEVEL); }
    public float getExperience() { return this.f_19804_.m_135370_(DATA_EXPERIENCE); }
    public float getRequiredExperience() { return this.f_19804_.m_135370_(DATA_REQUIRED_EXPERIENCE); }

    public void addExperience(float amount) {
        int currentLevel = this.getRiderLevel();
        // At 10 or above all gain is dropped, and one large gain stops rising at 10.
        if (currentLevel >= 10) return;
        float currentExp = this.getExperience() + amount;
        float requiredExp = this.getRequiredExperience();
        // Example from level 1 with 8 experience, adding 20: 28 minus 10 leaves 18 at level 2
        // (needs 15), then 18 minus 15 leaves 3 at level 3 (needs 20), and the loop stops. The
        // first pass uses the stored requirement; later passes use 10 + 5 × (level − 1).
        while (currentExp >= requiredExp && currentLevel < 10) {
            currentExp -= requiredExp;
            currentLevel++;
            requiredExp = 10 + ((currentLevel - 1) * 5);
            // The health bonus reads the synced level, so store it before leveling up
            this.f_19804_.m_135381_(DATA_RIDER_LEVEL, currentLevel);
            this.onLevelUp();
        }
        // Written after the loop, so partial progress and the next requirement are kept even when
        // no level was gained.
        this.f_19804_.m_135381_(DATA_RIDER_LEVEL, currentLevel);
        this.f_19804_.m_135381_(DATA_EXPERIENCE, currentExp);
        this.f_19804_.m_135381_(DATA_REQUIRED_EXPERIENCE, requiredExp);
    }

    private void onLevelUp() {
        // Returns early when m_5776_ reports true; past this point the level is cast to
        // ServerLevel for the particles.
        if (this.f_19853_.m_5776_()) return;
        ServerLevel serverLevel = (ServerLevel) this.f_19853_;
        serverLevel.m_8767_(ParticleTypes.f_123767_, this.m_20185_(), this.m_20227_(0.5D), this.m_20189_(), 35, 0.5D, 0.5D, 0.5D, 0.5D);
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12275_, this.m_5720_(), 1.0F, 1.0F);
        this.updateHealthBonus();
        // Heals after updateHealthBonus so the rider ends at the raised maximum.
        this.m_5634_(this.m_21233_());
    }

    private void updateHealthBonus() {
        AttributeInstance riderHealth = this.m_21051_(Attributes.f_22276_);
        int level = this.getRiderLevel();
        if (riderHealth != null) {
            riderHealth.m_22120_(RIDER_HEALTH_BOOST_ID);
            // Level 1 adds 0 and level 10 adds 45, so with the base 20 from createAttributes the
            // rider tops out at 65.
            riderHealth.m_22125_(new AttributeModifier(RIDER_HEALTH_BOOST_ID, "Rider Level Health Boost", 5.0D * (level - 1), AttributeModifier.Operation.ADDITION));
        }

        // The horse gets the same flat bonus on its own base and is healed here; the rider is
        // healed by onLevelUp and m_6518_ instead.
        if (this.m_20202_() instanceof SkeletonHorse horse) {
            AttributeInstance horseHealth = horse.m_21051_(Attributes.f_22276_);
            if (horseHealth != null) {
                horseHealth.m_22120_(HORSE_HEALTH_BOOST_ID);
                horseHealth.m_22125_(new AttributeModifier(HORSE_HEALTH_BOOST_ID, "Horse Level Health Boost", 5.0D * (level - 1), AttributeModifier.Operation.ADDITION));
                horse.m_5634_(horse.m_21233_());
            }
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // This goal drives m_6504_, the RangedAttackMob shot below, using the arguments 1.0, 20
        // and 15.0.
        this.f_21345_.m_25352_(2, new RangedBowAttackGoal<>(this, 1.0D, 20, 15.0F));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));

        // Used by both the player and the villager searches, so a zombie or an IZombieAlly of
        // either class is never chosen.
        Predicate<LivingEntity> isEnemy = (living) -> !(living instanceof Zombie) && !(living instanceof IZombieAlly);

        // Players at priority 2 are preferred over villagers at 3.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, isEnemy));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, 10, true, false, isEnemy));
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        ItemStack bow = this.m_21205_();
        // Shoots only while the main hand holds f_42411_, the item m_6851_ equips; otherwise the
        // call does nothing.
        if (bow.m_150930_(Items.f_42411_)) {
            AbstractArrow arrow = ProjectileUtil.m_37300_(this, new ItemStack(Items.f_42412_), distanceFactor);
            double d0 = target.m_20185_() - this.m_20185_();
            // Aims at one third of the target's height and raises the aim by 0.2 per block of
            // horizontal distance so the arrow arcs.
            double d1 = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
            double d2 = target.m_20189_() - this.m_20189_();
            double d3 = Math.sqrt(d0 * d0 + d2 * d2);
            // Spread is 14 minus 4 times m_19028_ of the level's m_46791_; a value of 3 gives 2.
            arrow.m_6686_(d0, d1 + d3 * 0.2D, d2, 1.6F, (float)(14 - this.f_19853_.m_46791_().m_19028_() * 4));
            // The divisor spans 0.8 to 1.2, so the pitch falls between about 0.83 and 1.25.
            this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_21187_().nextFloat() * 0.4F + 0.8F));
            this.f_19853_.m_7967_(arrow);
        }
    }

    @Override
    protected void m_6851_(DifficultyInstance difficulty) {
        super.m_6851_(difficulty);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Called here so spawning through this path always leaves the main hand item set.
        this.m_6851_(difficulty);
        // At level 1 the bonus is 0, so the update and the heal are skipped.
        if (getRiderLevel() > 1) {
            this.updateHealthBonus();
            this.m_5634_(this.m_21233_());
        }
        return spawnData;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_19853_.f_46443_) {
            // Runs every client tick and rebuilds the name from the synced level, for example
            // Lv.3.
            this.m_6593_(new TextComponent(String.format("Lv.%d", this.getRiderLevel())));
        }
        if (!this.f_19853_.f_46443_ && !this.horseSpawned && this.isAddedToWorld()) {
            // Set before the vehicle check, so an entity that is already riding never gets a horse
            // later.
            this.horseSpawned = true;
            if (this.m_20202_() != null) return;
            SkeletonHorse horse = EntityType.f_20525_.m_20615_(this.f_19853_);
            if (horse != null) {
                horse.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                horse.m_146762_(0);
                this.f_19853_.m_7967_(horse);
                this.m_20329_(horse);
                // Called after mounting so the new horse gets the bonus for the current level at
                // once.
                this.updateHealthBonus();
            }
        }
    }
}
