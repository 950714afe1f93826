/*
 * Defines the healer villager, a leveling villager that carries a default weapon item and gets
 * HealAllyGoal as its extra AI goal.
 */
package cyvoria.myMod.feature.healer2;

import cyvoria.myMod.feature.inheritance.villager.AbstractLevelingVillagerEntity;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class HealerVillagerEntity extends AbstractLevelingVillagerEntity implements IVillagerAlly {

    public HealerVillagerEntity(EntityType<? extends Villager> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected ItemStack getDefaultWeapon() {
        return new ItemStack(Items.f_42054_); // 힐러의 기본 무기
    }

    @Override
    protected void registerSpecialGoals() {
        // 힐 목표 추가
        this.f_21345_.m_25352_(1, new HealAllyGoal(this));
    }
}
