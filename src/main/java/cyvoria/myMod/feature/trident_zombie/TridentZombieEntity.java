/*
 * A Monster subclass that throws tridents and grows stronger from the damage it deals.
 * TridentZombieEvents passes the amount of each hit to addExperience, which raises the level up to
 * a cap of 10 and calls onLevelUp for each level gained, and onLevelUp rebuilds a flat health
 * modifier through updateHealthBonus. Level, experience and the next threshold live in three
 * synced data entries, are written to and read back from the tag under fixed keys, and are read by
 * TridentZombieRenderer for its overlay. Targeting and retaliation skip Zombie and IZombieAlly
 * mobs, and trident damage rises with level.
 */
package cyvoria.myMod.feature.trident_zombie;

import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class TridentZombieEntity extends Monster implements RangedAttackMob, IZombieAlly {

    /**
     * SynchedEntityData keeps these three entries in step between server and client, which lets
     * the renderer read level and experience on the client; m_8097_ gives them their starting
     * values.
     */
    private static final EntityDataAccessor<Integer> DATA_MOB_LEVEL = SynchedEntityData.m_135353_(TridentZombieEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_EXPERIENCE = SynchedEntityData.m_135353_(TridentZombieEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_REQUIRED_EXPERIENCE = SynchedEntityData.m_135353_(TridentZombieEntity.class, EntityDataSerializers.f_135029_);

    /**
     * A fixed id for the single level health modifier, so updateHealthBonus can find and remove
     * the previous one before adding its replacement.
     */
    private static final UUID MOB_HEALTH_BOOST_ID = UUID.fromString("a1b2c3d4-e5f6-7890-1234-567890abcdef");

    public TridentZombieEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The starting state is level 1 with 0 of 10 experience; 10 matches the requirement
        // formula in addExperience for level 1, 10 + (1 - 1) * 5.
        this.f_19804_.m_135372_(DATA_MOB_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_EXPERIENCE, 0F);
        this.f_19804_.m_135372_(DATA_REQUIRED_EXPERIENCE, 10F);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // These keys must match the ones checked and read in m_7378_.
        compound.m_128405_("MobLevel", getMobLevel());
        compound.m_128350_("MobExperience", getExperience());
        compound.m_128350_("RequiredExperience", getRequiredExperience());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Only MobLevel is tested; when it is absent, all three values keep their m_8097_
        // defaults. updateHealthBonus runs in both cases, so the health modifier matches whatever
        // level ended up loaded.
        if (compound.m_128441_("MobLevel")) {
            this.f_19804_.m_135381_(DATA_MOB_LEVEL, compound.m_128451_("MobLevel"));
            this.f_19804_.m_135381_(DATA_EXPERIENCE, compound.m_128457_("MobExperience"));
            this.f_19804_.m_135381_(DATA_REQUIRED_EXPERIENCE, compound.m_128457_("RequiredExperience"));
        }
        updateHealthBonus();
    }

    public int getMobLevel() { return this.f_19804_.m_135370_(DATA_MOB_LEVEL); }
    public float getExperience() { return this.f_19804_.m_135370_(DATA_EXPERIENCE); }
    public float getRequiredExperience() { return this.f_19804_.m_135370_(DATA_REQUIRED_EXPERIENCE); }

    /**
     * Converts experience into levels; at level 10 the call returns at once and the amount is
     * dropped. Example from level 1 with 0 of 10 and an amount of 27: 27 becomes 17 at level 2
     * (needs 15), then 2 at level 3 (needs 20), where the loop stops, leaving level 3 with 2 of 20
     * after onLevelUp has run twice.
     */
    public void addExperience(float amount) {
        int currentLevel = getMobLevel();
        if (currentLevel >= 10) return;

        float currentExp = getExperience() + amount;
        float requiredExp = getRequiredExperience();

        // The level < 10 test stops a large amount from passing the cap; the leftover experience
        // is still stored below.
        while (currentExp >= requiredExp && currentLevel < 10) {
            currentExp -= requiredExp;
            currentLevel++;
            // 레벨업 시 새로운 요구 경험치 계산
            requiredExp = 10 + (currentLevel - 1) * 5;
            // 체력 보너스가 새 레벨을 반영하도록 먼저 레벨을 갱신
            this.f_19804_.m_135381_(DATA_MOB_LEVEL, currentLevel);
            onLevelUp();
        }
        // These writes also run when no level was gained, so experience and threshold are always
        // updated.
        this.f_19804_.m_135381_(DATA_MOB_LEVEL, currentLevel);
        this.f_19804_.m_135381_(DATA_EXPERIENCE, currentExp);
        this.f_19804_.m_135381_(DATA_REQUIRED_EXPERIENCE, requiredExp);
    }

    /**
     * Runs once per level gained, after DATA_MOB_LEVEL already holds the new level.
     */
    private void onLevelUp() {
        // The ServerLevel cast below depends on this early return; when it returns, the effects,
        // the health bonus and the m_5634_ call are all skipped for that step.
        if (this.f_19853_.m_5776_()) return;
        ServerLevel serverLevel = (ServerLevel) this.f_19853_;
        serverLevel.m_8767_(ParticleTypes.f_123767_, this.m_20185_(), this.m_20227_(0.5), this.m_20189_(), 35, 0.5, 0.5, 0.5, 0.5);
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12275_, this.m_5720_(), 1.0F, 1.0F);
        // The bonus is rebuilt before m_21233_ is read, so the value passed to m_5634_ already
        // includes the new level's extra health.
        updateHealthBonus();
        this.m_5634_(this.m_21233_());
    }

    /**
     * Builds the bonus on f_22276_ from the current level: level 1 adds 0, and level 4 adds 15 on
     * top of the base of 20 set in createAttributes. Removing the old modifier by
     * MOB_HEALTH_BOOST_ID first means repeated calls replace the bonus instead of stacking it.
     */
    private void updateHealthBonus() {
        AttributeInstance healthAttribute = this.m_21051_(Attributes.f_22276_);
        int level = getMobLevel();
        if (healthAttribute != null) {
            healthAttribute.m_22120_(MOB_HEALTH_BOOST_ID);
            // 레벨당 체력 +5
            healthAttribute.m_22125_(new AttributeModifier(MOB_HEALTH_BOOST_ID, "Mob Level Health Boost", 5.0 * (level - 1), AttributeModifier.Operation.ADDITION));
        }
    }

    /**
     * Base values, attached to the entity type by TridentZombieEvents.registerAttributes; the 20.0
     * on f_22276_ is the base that updateHealthBonus adds to.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_8099_() {
        // Lower priority numbers are preferred, so the ranged goal, which attacks every 40 ticks
        // within a radius of 15, comes ahead of melee at 2.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 40, 15.0F));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false));
        this.f_21345_.m_25352_(3, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        // Retaliation is refused when the attacker read through m_142581_ is null, a Zombie or an
        // IZombieAlly, so hits from allies do not make this goal pick them; other attackers go
        // through the inherited check.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this) {
            @Override
            public boolean m_8036_() {
                LivingEntity attacker = this.f_26135_.m_142581_();
                if (attacker == null) return false;
                if (attacker instanceof Zombie || attacker instanceof IZombieAlly) {
                    return false;
                }
                return super.m_8036_();
            }
        });

        // Every LivingEntity except Zombie and IZombieAlly instances passes, so players, animals
        // and other monsters can all be chosen by the goal below.
        Predicate<LivingEntity> isEnemy = target ->
                !(target instanceof Zombie || target instanceof IZombieAlly);

        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, isEnemy));
    }

    /** RangedAttackGoal이 호출할 공격 메소드 (데미지 스케일링 적용) */
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // A new trident stack is built for each throw, and the one held in the main hand is left
        // untouched.
        ThrownTrident tridentEntity = new ThrownTrident(this.f_19853_, this, new ItemStack(Items.f_42713_));

        // 데미지 공식: 기본 8 + (레벨-1)
        double damage = 8.0 + (getMobLevel() - 1);
        // Level 10 gives 8 + 9 = 17; the damage is set before the trident is added to the world.
        tridentEntity.m_36781_(damage);

        // The aim runs from this mob to the target horizontally, and from the trident's current
        // height to the target's m_20227_(1/3) point; dy is then raised by 0.2 per block of
        // horizontal distance, so a target 10 blocks away lifts the throw by 2.
        double dx = target.m_20185_() - this.m_20185_();
        double dy = target.m_20227_(1.0D/3.0D) - tridentEntity.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // The last argument drops by 4 for each step of the m_19028_ value, for example 14 when it
        // is 0 and 6 when it is 2.
        tridentEntity.m_6686_(dx, dy + horizontalDistance * 0.2D, dz, 1.6F, 14 - this.f_19853_.m_46791_().m_19028_() * 4);

        // Pitch is 1 divided by a random value in [0.8, 1.2), so it falls just above 0.83 and at
        // most 1.25.
        this.m_5496_(SoundEvents.f_11821_, 1.0F, 1.0F / (this.m_21187_().nextFloat() * 0.4F + 0.8F));
        this.f_19853_.m_7967_(tridentEntity);
    }

    @Override
    protected void m_6851_(DifficultyInstance difficulty) {
        super.m_6851_(difficulty);
        // Puts a fresh trident in the main hand, replacing whatever the super call left there.
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42713_));
    }

    @Override
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        spawnData = super.m_6518_(level, difficulty, reason, spawnData, dataTag);
        // Called directly here, so the trident is equipped on this spawn path regardless of what
        // super does.
        this.m_6851_(difficulty);
        // At the default level 1 the bonus is 0, so the update and the m_5634_ call only matter
        // when a higher level is already set.
        if (this.getMobLevel() > 1) {
            updateHealthBonus();
            this.m_5634_(this.m_21233_());
        }
        return spawnData;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
    }
}
