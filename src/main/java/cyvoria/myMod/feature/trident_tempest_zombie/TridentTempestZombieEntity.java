/*
 * A ranged hostile mob that throws tridents and rises from level 1 to level 10 by gaining
 * experience. Its level, current experience and the experience needed for the next level are kept
 * in synced entity data. These values are saved to and loaded from NBT, and updateAttributes turns
 * them into attribute modifiers. Apart from loading, addExperience is what raises the level, and
 * each level gained runs onLevelUp. The level also sets how many tridents each ranged attack
 * throws and how widely they spread.
 */
package cyvoria.myMod.feature.trident_tempest_zombie;

import cyvoria.myMod.event.AllyDamageHandler;
import cyvoria.myMod.feature.zombie_ally.IZombieAlly;
import cyvoria.myMod.feature.zombie_ally.ZombieAllyAwareHurtByTargetGoal;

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
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import org.jetbrains.annotations.Nullable;

public class TridentTempestZombieEntity extends Monster implements RangedAttackMob, IZombieAlly {

    /**
     * Starts in m_8097_ at level 1, experience 0 and required 10. These defaults match the
     * addExperience formula for level 1.
     */
    private static final EntityDataAccessor<Integer> DATA_MOB_LEVEL = SynchedEntityData.m_135353_(TridentTempestZombieEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Float> DATA_EXPERIENCE = SynchedEntityData.m_135353_(TridentTempestZombieEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_REQUIRED_EXPERIENCE = SynchedEntityData.m_135353_(TridentTempestZombieEntity.class, EntityDataSerializers.f_135029_);

    /**
     * Fixed ids let updateAttributes find and replace its own modifier each time, instead of
     * stacking a new one at every level.
     */
    private static final UUID HEALTH_BOOST_ID = UUID.fromString("c8a1b9e2-3b4c-4d5e-9f0a-1b2c3d4e5f6a");
    private static final UUID FOLLOW_RANGE_BOOST_ID = UUID.fromString("d9b2c0f3-4c5d-5e6f-a01b-2c3d4e5f6a7b");

    public TridentTempestZombieEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MOB_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_EXPERIENCE, 0.0F);
        this.f_19804_.m_135372_(DATA_REQUIRED_EXPERIENCE, 10.0F);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // These keys must match the ones read back in m_7378_.
        pCompound.m_128405_("MobLevel", this.getMobLevel());
        pCompound.m_128350_("MobExperience", this.getExperience());
        pCompound.m_128350_("RequiredExperience", this.getRequiredExperience());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // All three values are loaded together, and only when MobLevel is present; otherwise the
        // m_8097_ defaults remain. updateAttributes runs in either case, so the modifiers match
        // whatever level ends up stored.
        if (pCompound.m_128441_("MobLevel")) {
            this.f_19804_.m_135381_(DATA_MOB_LEVEL, pCompound.m_128451_("MobLevel"));
            this.f_19804_.m_135381_(DATA_EXPERIENCE, pCompound.m_128457_("MobExperience"));
            this.f_19804_.m_135381_(DATA_REQUIRED_EXPERIENCE, pCompound.m_128457_("RequiredExperience"));
        }
        this.updateAttributes();
    }

    public int getMobLevel() {
        return this.f_19804_.m_135370_(DATA_MOB_LEVEL);
    }

    public float getExperience() {
        return this.f_19804_.m_135370_(DATA_EXPERIENCE);
    }

    public float getRequiredExperience() {
        return this.f_19804_.m_135370_(DATA_REQUIRED_EXPERIENCE);
    }

    public void addExperience(float amount) {
        int currentLevel = this.getMobLevel();
        // At level 10 any new experience is discarded completely.
        if (currentLevel >= 10) return; // 최대 레벨

        float currentExp = this.getExperience() + amount;
        float requiredExp = this.getRequiredExperience();

        // Each pass spends the current requirement and then recomputes it for the new level.
        // Example: at level 1 with 0 stored, adding 27 gives 27 ≥ 10, leaving 17 at level 2
        // needing 15. Then 17 ≥ 15 leaves 2 at level 3 needing 20, and the loop stops. One large
        // hit can therefore gain several levels, each with its own onLevelUp call.
        while (currentExp >= requiredExp && currentLevel < 10) {
            currentExp -= requiredExp;
            currentLevel++;
            requiredExp = 10.0f + (currentLevel - 1) * 5.0f;
            // updateAttributes reads the synced level, so store it before leveling up
            this.f_19804_.m_135381_(DATA_MOB_LEVEL, currentLevel);
            this.onLevelUp();
        }

        // The values are also written after the loop, so a call that gains no level still stores
        // the added experience. On reaching level 10, any leftover experience stays stored but is
        // never spent.
        this.f_19804_.m_135381_(DATA_MOB_LEVEL, currentLevel);
        this.f_19804_.m_135381_(DATA_EXPERIENCE, currentExp);
        this.f_19804_.m_135381_(DATA_REQUIRED_EXPERIENCE, requiredExp);
    }

    private void onLevelUp() {
        // The guard comes before the cast to ServerLevel. When it returns, nothing below runs,
        // including the attribute refresh.
        if (this.f_19853_.m_5776_()) {
            return;
        }
        ((ServerLevel) this.f_19853_).m_8767_(ParticleTypes.f_123767_, this.m_20185_(), this.m_20227_(0.5D), this.m_20189_(), 35, 0.5D, 0.5D, 0.5D, 0.5D);
        this.f_19853_.m_5594_(null, this.m_142538_(), SoundEvents.f_12275_, this.m_5720_(), 1.0F, 1.0F);
        this.updateAttributes();
        this.m_5634_(this.m_21233_());
    }

    private void updateAttributes() {
        AttributeInstance healthAttr = this.m_21051_(Attributes.f_22276_);
        AttributeInstance followRangeAttr = this.m_21051_(Attributes.f_22277_);
        int level = this.getMobLevel();
        // Level 1 gives a factor of 0 and no bonus. Level 4 adds 15 to healthAttr and 9 to
        // followRangeAttr, on top of the bases of 20 and 35 set in createAttributes.
        double levelFactor = level - 1;

        if (healthAttr != null) {
            // Removing by id first leaves one modifier of each kind. Repeated calls from loading,
            // spawning and level-ups therefore replace the modifier rather than add to it.
            healthAttr.m_22120_(HEALTH_BOOST_ID);
            healthAttr.m_22125_(new AttributeModifier(HEALTH_BOOST_ID, "Level Health Boost", 5.0D * levelFactor, AttributeModifier.Operation.ADDITION));
        }
        if (followRangeAttr != null) {
            followRangeAttr.m_22120_(FOLLOW_RANGE_BOOST_ID);
            followRangeAttr.m_22125_(new AttributeModifier(FOLLOW_RANGE_BOOST_ID, "Level Follow Range Boost", 3.0D * levelFactor, AttributeModifier.Operation.ADDITION));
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
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 40, 20.0F));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));
        this.f_21346_.m_25352_(1, new ZombieAllyAwareHurtByTargetGoal(this));
        // Any LivingEntity for which AllyDamageHandler.isAlly returns false can be picked as a
        // target. The priority 1 slot is held by ZombieAllyAwareHurtByTargetGoal.
        Predicate<LivingEntity> isEnemy = (target) -> {
            return !AllyDamageHandler.isAlly(target);
        };
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, LivingEntity.class, 10, true, false, isEnemy));
    }

    @Override
    public void m_6504_(LivingEntity pTarget, float pDistanceFactor) {
        // One trident is thrown per level, so a level-10 mob throws 10 per attack.
        int tridentCount = this.getMobLevel();
        for (int i = 0; i < tridentCount; i++) {
            ThrownTrident trident = new ThrownTrident(this.f_19853_, this, new ItemStack(Items.f_42713_));
            trident.m_36781_(1.0D);
            trident.m_36735_((byte) this.getMobLevel());
            double d0 = pTarget.m_20185_() - this.m_20185_();
            double d1 = pTarget.m_142469_().f_82289_ + pTarget.m_20206_() / 3.0F - trident.m_20186_();
            double d2 = pTarget.m_20189_() - this.m_20189_();
            // d3 is the horizontal distance to the target. A fifth of it is added to the vertical
            // aim, so farther targets are aimed higher.
            double d3 = Math.sqrt(d0 * d0 + d2 * d2);
            // At level 1 the spread stays at 1.25. Above that it grows by a fifth of the count: 2
            // tridents give 1.75, 5 give 2.5 and 10 give 3.75.
            float spread = 1.25f * (1.0f + (tridentCount > 1 ? tridentCount / 5.0f : 0.0f));
            trident.m_6686_(d0, d1 + d3 * 0.2D, d2, 1.6F, spread);
            this.f_19853_.m_7967_(trident);
        }
        // Played once per volley, after the loop, not once per trident.
        this.m_5496_(SoundEvents.f_11821_, 1.0F, 1.0F / (this.m_21187_().nextFloat() * 0.4F + 0.8F));
    }

    @Override
    protected void m_6851_(DifficultyInstance pDifficulty) {
        super.m_6851_(pDifficulty);
        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42713_));
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor pLevel, DifficultyInstance pDifficulty, MobSpawnType pReason, @Nullable SpawnGroupData pSpawnData, @Nullable CompoundTag pDataTag) {
        // After the parent call, the m_6851_ override puts a trident in the main hand.
        // updateAttributes then applies the modifiers for the current level, so a new spawn
        // carries them from the start.
        pSpawnData = super.m_6518_(pLevel, pDifficulty, pReason, pSpawnData, pDataTag);
        this.m_6851_(pDifficulty);
        this.updateAttributes();
        return pSpawnData;
    }
}
