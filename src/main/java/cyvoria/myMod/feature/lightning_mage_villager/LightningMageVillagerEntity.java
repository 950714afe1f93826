/*
 * Levelled villager that fights at range, keeping level and experience in the LevelData
 * capability. Each shot spawns a LightningSnowballEntity that carries the current level.
 * addExperience turns incoming amounts into level-ups in a loop that calls onLevelUp once per
 * level gained. onLevelUp stores the level, recomputes maximum health through updateStats, passes
 * m_21233_ to m_5634_ and syncs to clients.
 */
package cyvoria.myMod.feature.lightning_mage_villager;

import cyvoria.myMod.event.AllyDamageHandler;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.inheritance.villager.AbstractLevelingVillagerEntity;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;
import cyvoria.myMod.feature.villager_ally.ai.AllyAwareHurtByTargetGoal;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LightningMageVillagerEntity extends AbstractLevelingVillagerEntity implements RangedAttackMob, IVillagerAlly {

    public LightningMageVillagerEntity(EntityType<? extends AbstractLevelingVillagerEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected ItemStack getDefaultWeapon() {
        return new ItemStack(Items.f_42398_);
    }

    @Override
    protected void registerSpecialGoals() {
        // Ranged goal at priority 1 with speed 1.0, a 40-tick attack interval and a 15.0 radius.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 40, 15.0F));
        this.f_21346_.m_25352_(1, new AllyAwareHurtByTargetGoal(this));
        // Selects only living entities for which AllyDamageHandler.isAlly returns true.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, true,
                entity -> AllyDamageHandler.isAlly(entity)));
    }


    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // Falls back to level 1 when the capability is absent, so the projectile always gets a
        // level.
        int currentLevel = this.getCapability(LevelDataProvider.LEVEL_DATA).map(LevelData::getLevel).orElse(1);
        LightningSnowballEntity snowball = new LightningSnowballEntity(this.f_19853_, this, currentLevel);
        Vec3 direction = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
        // Adding 0.2 to the vertical part of the direction tilts each shot upward.
        snowball.m_6686_(direction.f_82479_, direction.f_82480_ + 0.2, direction.f_82481_, 1.6F, 1.0F);
        // Pitch is 1 divided by a value from 0.8 to under 1.2, so it lies between about 0.83 and
        // 1.25.
        this.m_5496_(SoundEvents.f_12473_, 1.0F, 1.0F / (this.m_21187_().nextFloat() * 0.4F + 0.8F));
        this.f_19853_.m_7967_(snowball);
    }

    public void updateStats() {
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            int level = data.getLevel();
            AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                // Level 1 gives 20, the registered default, and each further level adds 2: level 6
                // gives 30.
                maxHealth.m_22100_(20.0D + (level - 1) * 2.0D);
            }
        });
    }

    @Override
    public void addExperience(float amount) {
        // Returns at once when f_46443_ is set, so experience only changes where it is false.
        if (this.f_19853_.f_46443_) return;
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            float currentExp = data.getExperience() + amount;
            int level = data.getLevel();
            // Each level gained costs the current requirement, at least 5. For example, level 1
            // with 3 stored and 10 added reaches 13, pays 5 to become level 2 with 8 left, then
            // stops because level 2 needs 10.
            float requiredExp = Math.max(5.0f, level * 5.0f);
            while (currentExp >= requiredExp) {
                level++;
                currentExp -= requiredExp;
                // Called once per level gained, so a large amount can cause several stat updates,
                // heals and syncs in one call.
                onLevelUp(level, currentExp);
                requiredExp = Math.max(5.0f, level * 5.0f);
            }
            data.setExperience(currentExp);
            // Syncs when the stored level matches the loop's final level, which includes the case
            // where only experience changed.
            if (data.getLevel() == level) syncLevelDataToClient();
        });
    }

    @Override
    protected void onLevelUp(int newLevel, float leftoverExp) {
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            data.setLevel(newLevel);
            data.setExperience(leftoverExp);
        });
        // Runs after setLevel so updateStats reads the new level before m_21233_ is passed to
        // m_5634_.
        updateStats();
        this.m_5634_(this.m_21233_());
        if (!this.f_19853_.f_46443_) {
            // Runs only when f_46443_ is false, matching the guard in addExperience.
            this.f_19853_.m_7605_(this, (byte) 14);
            syncLevelDataToClient();
        }
    }
}
