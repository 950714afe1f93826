/*
 * Leveling villager that acts as a tank. Its goals taunt nearby monsters, chase the closest one,
 * wander and look around, and it adds AllyAwareHurtByTargetGoal to its second goal set.
 * updateStats turns the level from the LEVEL_DATA capability into base max health, armor and
 * knockback resistance. Each level-up reapplies those values and then sets health to the new
 * maximum.
 */
package cyvoria.myMod.feature.tanker2;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.inheritance.villager.AbstractLevelingVillagerEntity;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;
import cyvoria.myMod.feature.villager_ally.ai.AllyAwareHurtByTargetGoal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class TankerVillagerEntity extends AbstractLevelingVillagerEntity implements IVillagerAlly {

    public TankerVillagerEntity(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    protected ItemStack getDefaultWeapon() { return new ItemStack(Items.f_42740_); }

    @Override
    protected void registerSpecialGoals() {
        // The taunt at priority 1 ranks above the chase at 2, and both rank above strolling at 7
        // and the two look goals sharing 8.
        this.f_21345_.m_25352_(1, new TankerTauntGoal(this));
        this.f_21345_.m_25352_(2, new TankerSeekEnemyGoal(this, 0.8D));
        this.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new AllyAwareHurtByTargetGoal(this));
    }

    public void updateStats() {
        // When the capability is absent, nothing runs and the attributes keep their current
        // values.
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            int level = data.getLevel();

            AttributeInstance maxHealthAttr = this.m_21051_(Attributes.f_22276_);
            if (maxHealthAttr != null) {
                // Max health is 20 plus 5 per level above 1; level 3 gives 20 + 2 * 5 = 30.
                maxHealthAttr.m_22100_(20.0 + (level - 1) * 5.0);
            }

            AttributeInstance armorAttr = this.m_21051_(Attributes.f_22284_);
            if (armorAttr != null) {
                // Armor is 0 at level 1 and rises by 1 per level, so level 4 gives 3.
                armorAttr.m_22100_((level - 1) * 1.0);
            }

            AttributeInstance kbResistAttr = this.m_21051_(Attributes.f_22278_);
            if (kbResistAttr != null) {
                // Knockback resistance rises by 0.1 per level, reaching 1.0 at level 11; no cap is
                // applied here.
                kbResistAttr.m_22100_((level - 1) * 0.1);
            }
        });
    }

    @Override
    protected void onLevelUp(int newLevel, float leftoverExp) {
        super.onLevelUp(newLevel, leftoverExp);
        // Stats are refreshed before healing so the heal reads the new maximum from m_21233_.
        this.updateStats();
        this.m_5634_(this.m_21233_());
    }
}
