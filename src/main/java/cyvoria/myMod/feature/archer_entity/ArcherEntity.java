/*
 * Defines a Villager subclass that is constructed with an item placed through m_21008_ in
 * InteractionHand.MAIN_HAND and that builds its own goal lists. m_8099_ registers movement and
 * combat goals with integer priorities on f_21345_, with VillagerSkirmishGoal at priority 1 just
 * after FloatGoal. It registers targeting goals on f_21346_: HurtByTargetGoal first, then
 * NearestAttackableTargetGoal for Monster. m_35306_ always returns false and m_7604_ has an empty
 * body.
 */
package cyvoria.myMod.feature.archer_entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class ArcherEntity extends Villager {
    public ArcherEntity(EntityType<? extends Villager> entityType, Level level) {
        super(entityType, level);
        this.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42411_));
    }

    public boolean m_35306_() {
        return false;
    }

    protected void m_7604_() {
    }

    // Archers never offer trades
    public MerchantOffers m_6616_() {
        // A new empty MerchantOffers is built on every call, so nothing added to one result
        // carries over to the next.
        return new MerchantOffers();
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // The radius of 15.0 is squared inside the goal into a range of 225, which the goal
        // compares with the villager's distSqr to the target.
        this.f_21345_.m_25352_(1, new VillagerSkirmishGoal(this, 1.0, 20, 15.0F, 3.0F));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, true));
    }
}
