/*
 * A leveling villager that also implements IVillagerAlly, with Items.f_42585_ as its default
 * weapon. registerSpecialGoals wires its behaviour goals into f_21345_ and its targeting goals
 * into f_21346_.
 */
package cyvoria.myMod.feature.mage;

import cyvoria.myMod.feature.inheritance.villager.AbstractLevelingVillagerEntity;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class MageVillagerEntity extends AbstractLevelingVillagerEntity implements IVillagerAlly {

    public MageVillagerEntity(EntityType<? extends MageVillagerEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected ItemStack getDefaultWeapon() {
        return new ItemStack(Items.f_42585_);
    }

    @Override
    protected void registerSpecialGoals() {
        // A lower number means higher priority. Both mage goals claim MOVE and LOOK, so while the
        // blizzard runs, the bolt goal cannot.
        this.f_21345_.m_25352_(1, new MageBlizzardGoal(this));
        this.f_21345_.m_25352_(2, new MageAttackGoal(this));
        // Flees Zombies within 8 blocks at speed factors 1.0 and 1.2.
        this.f_21345_.m_25352_(3, new AvoidEntityGoal<>(this, Zombie.class, 8.0F, 1.0D, 1.2D));

        // Retaliation ranks above seeking Zombies; ally-caused hits are filtered out by the goal
        // itself.
        this.f_21346_.m_25352_(1, new AllyAwareHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Zombie.class, true));
    }
}
