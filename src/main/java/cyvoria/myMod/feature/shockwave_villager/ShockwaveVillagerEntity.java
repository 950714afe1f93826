/*
 * A villager ally that fights with ShockwaveAttackGoal and scales its max health from the level
 * stored in its LevelDataProvider.LEVEL_DATA capability. onLevelUp, called by the parent class,
 * runs updateStats and then heals to the new maximum.
 */
package cyvoria.myMod.feature.shockwave_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.inheritance.villager.AbstractLevelingVillagerEntity;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;
import cyvoria.myMod.feature.villager_ally.ai.AllyAwareHurtByTargetGoal;
import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ShockwaveVillagerEntity extends AbstractLevelingVillagerEntity implements IVillagerAlly {

    public ShockwaveVillagerEntity(EntityType<? extends ShockwaveVillagerEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected ItemStack getDefaultWeapon() {
        return new ItemStack(Items.f_151049_);
    }

    @Override
    protected void registerSpecialGoals() {
        // Damage 6, a cooldown of 100 checks, and a trigger range of 12 blocks (144 squared).
        this.f_21345_.m_25352_(2, new ShockwaveAttackGoal(this, 6.0D, 100, 12.0F));
        this.f_21346_.m_25352_(1, new AllyAwareHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, true, entity -> {
            // The ally check runs first, so an ally is never picked even if it is a Monster.
            if (VillagerAllyDamageHandler2.isAlly(entity)) return false;
            return entity instanceof Monster || entity instanceof IZombieAlly;
        }));
    }

    public void updateStats() {
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(cap -> {
            int level = cap.getLevel();
            AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                // The base value is 20 plus 5 per level above 1: level 1 gives 20, level 5 gives
                // 40. Without the capability nothing changes.
                maxHealth.m_22100_(20.0D + ((level - 1) * 5.0D));
            }
        });
    }

    @Override
    protected void onLevelUp(int newLevel, float leftoverExp) {
        super.onLevelUp(newLevel, leftoverExp);
        this.updateStats();
        // Healing comes after updateStats so it fills the raised maximum, not the old one.
        this.m_5634_(this.m_21233_());
    }
}
