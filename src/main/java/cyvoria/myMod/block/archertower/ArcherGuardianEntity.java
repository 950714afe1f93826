/*
 * A stationary ranged defender that shoots arrows at targets chosen by its goals and grows
 * stronger with kills. Its tower level and kill count live in synced entity data. They are saved
 * under TowerLevel and Kills and read back on load, and the renderer's overlay reads them too.
 * Each kill passed to notifyKill raises the count. Once the count reaches the current level, the
 * level rises, the count resets, the health-scaling attribute is rebased and the mob is healed.
 * The level also sets how many arrows each volley fires.
 */
package cyvoria.myMod.block.archertower;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ArcherGuardianEntity extends PathfinderMob implements RangedAttackMob {

    private static final EntityDataAccessor<Integer> DATA_TOWER_LEVEL = SynchedEntityData.m_135353_(ArcherGuardianEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> DATA_KILLS = SynchedEntityData.m_135353_(ArcherGuardianEntity.class, EntityDataSerializers.f_135028_);

    public ArcherGuardianEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // 50.0 is the starting value of the attribute that notifyKill and loading later rebase to
        // 50 + 10 per level; the second attribute is set to 0.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_TOWER_LEVEL, 1);
        this.f_19804_.m_135372_(DATA_KILLS, 0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Ranged attack with speed modifier 0, one shot every 20 ticks and a 30-block attack
        // radius; the goal fires by calling m_6504_.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 0.0D, 20, 30.0F));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, true, null));
    }

    public int getTowerLevel() { return this.f_19804_.m_135370_(DATA_TOWER_LEVEL); }
    /**
     * Level is clamped to 1..10, so setting 11 stores 10.
     */
    public void setTowerLevel(int level) { this.f_19804_.m_135381_(DATA_TOWER_LEVEL, Mth.m_14045_(level, 1, 10)); }
    public int getKills() { return this.f_19804_.m_135370_(DATA_KILLS); }
    public void setKills(int kills) { this.f_19804_.m_135381_(DATA_KILLS, kills); }

    public int getKillsToLevelUp() {
        return getTowerLevel();
    }

    public void notifyKill() {
        // Counting is skipped when the level's f_46443_ flag is set, so the synced values are only
        // changed from one side.
        if (!this.f_19853_.f_46443_) {
            int currentKills = getKills() + 1;
            setKills(currentKills);
            int killsNeeded = getKillsToLevelUp();
            // Example: at level 3, the third kill raises the level to 4, resets kills to 0 and
            // rebases the attribute to 90. At level 10 the clamp holds the level, so every further
            // 10 kills only reset the count and heal.
            if (currentKills >= killsNeeded) {
                int currentLevel = getTowerLevel();
                setTowerLevel(currentLevel + 1);
                setKills(0);
                this.m_21051_(Attributes.f_22276_).m_22100_(50.0 + (getTowerLevel() * 10.0));
                // Heals to m_21233_, read after the rebase so the raised maximum is used.
                this.m_5634_(this.m_21233_());
            }
        }
    }

    /**
     * RangedAttackMob's attack, called by the ranged attack goal; pVelocity is not used.
     */
    @Override
    public void m_6504_(LivingEntity pTarget, float pVelocity) {
        int towerLevel = getTowerLevel();
        // One arrow per tower level; the extra arrows spread wider
        for (int i = 0; i < towerLevel; i++) {
            AbstractArrow arrow = new Arrow(this.f_19853_, this);
            double d0 = pTarget.m_20185_() - this.m_20185_();
            double d1 = pTarget.m_20188_() - arrow.m_20186_();
            double d2 = pTarget.m_20189_() - this.m_20189_();
            // Lifted by a tenth of the horizontal distance to allow for the arrow's drop.
            double d3 = Math.sqrt(d0 * d0 + d2 * d2);
            float speed = 1.8F;
            // The first arrow uses inaccuracy 1 and every later one uses 5, so at level 4 one
            // tight arrow and three loose ones fly at speed 1.8.
            float inaccuracy = (i > 0) ? 5.0f : 1.0f;
            // Example: a target 20 blocks away horizontally is aimed 2 blocks higher.
            arrow.m_6686_(d0, d1 + d3 * 0.1D, d2, speed, inaccuracy);
            this.f_19853_.m_7967_(arrow);
        }
        // One sound per volley, not per arrow; the pitch is 1 over a random 0.8..1.2, so about
        // 0.83 to 1.25.
        this.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.m_21187_().nextFloat() * 0.4F + 0.8F));
    }

    // Stationary: ignores movement, knockback and pushing
    @Override public void m_7023_(Vec3 pTravelVector) {}
    @Override public void m_147240_(double pStrength, double pX, double pZ) {}
    @Override public void m_7334_(Entity pEntity) {}

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("TowerLevel", getTowerLevel());
        pCompound.m_128405_("Kills", getKills());
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // The clamp turns a stored 0 into level 1.
        setTowerLevel(pCompound.m_128451_("TowerLevel"));
        setKills(pCompound.m_128451_("Kills"));
        // Rebases the attribute from the loaded level by the same rule as notifyKill, so level 2
        // gives 70.
        this.m_21051_(Attributes.f_22276_).m_22100_(50.0 + (getTowerLevel() * 10.0));
    }
}
