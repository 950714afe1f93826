/*
 * Defines a villager ally that throws tridents at Monster instances, flees zombies and levels up
 * from experience. Goals registered in registerSpecialGoals pick targets and lead to m_6504_,
 * whose trident damage comes from the attack attribute. addExperience adds points in the
 * LEVEL_DATA capability and calls onLevelUp once per level gained. onLevelUp stores the new level,
 * recomputes stats through updateStats and refills health. addExperience does nothing where
 * f_46443_ is set, and client copies are refreshed through syncLevelDataToClient.
 */
package cyvoria.myMod.feature.trident_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.inheritance.villager.AbstractLevelingVillagerEntity;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;
import cyvoria.myMod.feature.villager_ally.ai.AllyAwareHurtByTargetGoal;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class TridentVillagerEntity extends AbstractLevelingVillagerEntity implements RangedAttackMob, IVillagerAlly {

    public TridentVillagerEntity(EntityType<? extends TridentVillagerEntity> entityType, Level level) {
        super(entityType, level);
    }

    // 기본 무기
    @Override
    protected ItemStack getDefaultWeapon() {
        // The same item is used to build each thrown trident in m_6504_.
        return new ItemStack(Items.f_42713_);
    }

    // 특수 AI 목표 등록
    @Override
    protected void registerSpecialGoals() {
        // 좀비를 피하는 AI
        this.f_21345_.m_25352_(1, new AvoidEntityGoal<>(this, Zombie.class, 3.0F, 1.0D, 1.0D));

        // 삼지창 원거리 공격 AI
        this.f_21345_.m_25352_(2, new RangedAttackGoal(this, 1.0D, 40, 12.0F));

        // 자신을 때린 대상을 타겟으로 삼음
        this.f_21346_.m_25352_(1, new AllyAwareHurtByTargetGoal(this));

        // 주변 몬스터를 타겟팅 (단, 아군은 제외)
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Monster.class, true,
                entity -> !VillagerAllyDamageHandler2.isAlly(entity)));
    }

    // 삼지창 원거리 공격 구현
    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // An ally target is cleared by passing null to m_6710_, and no trident is thrown.
        if (VillagerAllyDamageHandler2.isAlly(target)) {
            this.m_6710_(null);
            return;
        }

        ThrownTrident trident = new ThrownTrident(this.f_19853_, this, new ItemStack(Items.f_42713_));

        // 공격력 속성값을 삼지창 피해량으로 설정
        double damage = this.m_21133_(Attributes.f_22281_);
        // Damage is read from the same attribute that updateStats sets, so a level-4 villager's
        // tridents carry 8 + 3 = 11.
        trident.m_36781_(damage);

        Vec3 direction = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
        // Aim follows the line from this villager's position to the target's, with 0.1 added to
        // the middle component.
        trident.m_6686_(direction.f_82479_, direction.f_82480_ + 0.1, direction.f_82481_, 1.8F, 1.0F);

        // The pitch divisor lies between 0.8 and 1.2, so pitch ranges from about 0.83 to 1.25.
        this.m_5496_(SoundEvents.f_11821_, 1.0F, 1.0F / (this.m_21187_().nextFloat() * 0.4F + 0.8F));
        this.f_19853_.m_7967_(trident);
    }

    // 레벨에 따른 체력 및 공격력 업데이트
    public void updateStats() {
        // Level 1 gives 20 and 8, and each further level adds 3 and 1, so level 5 gives 32 and 12.
        // If the capability is absent, nothing changes.
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            int level = data.getLevel();
            AttributeInstance maxHealth = this.m_21051_(Attributes.f_22276_);
            if (maxHealth != null) {
                maxHealth.m_22100_(20.0 + (level - 1) * 3.0);
            }

            AttributeInstance attackDamage = this.m_21051_(Attributes.f_22281_);
            if (attackDamage != null) {
                attackDamage.m_22100_(8.0 + (level - 1) * 1.0);
            }
        });
    }

    // 경험치 증가 처리
    @Override
    public void addExperience(float amount) {
        if (this.f_19853_.f_46443_) return;
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            float exp = data.getExperience() + amount;
            int level = data.getLevel();
            // Points needed are level * 5 with a floor of 5, so 5 at level 1 and 10 at level 2.
            float requiredExp = Math.max(5.0F, level * 5.0F);

            // One call can cross several levels. For example, 17 points at level 1 with 0 stored
            // become level 2 with 12, then level 3 with 2. That calls onLevelUp twice and leaves
            // 15 needed for the next level.
            while (exp >= requiredExp) {
                level++;
                exp -= requiredExp;
                onLevelUp(level, exp);
                requiredExp = Math.max(5.0F, level * 5.0F);
            }
            data.setExperience(exp);

            if (data.getLevel() == level) {
                this.syncLevelDataToClient();
            }
        });
    }

    // 레벨업 시 처리
    @Override
    protected void onLevelUp(int newLevel, float leftoverExp) {
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            data.setLevel(newLevel);
            data.setExperience(leftoverExp);
        });
        // updateStats must run before m_21233_ is read, so health is set to the new maximum rather
        // than the old one.
        this.updateStats();
        this.m_5634_(this.m_21233_());

        // The capability write above happens on either side, but entity event 14 and the sync are
        // sent only where f_46443_ is false.
        if (!this.f_19853_.f_46443_) {
            this.f_19853_.m_7605_(this, (byte) 14);
            this.syncLevelDataToClient();
        }
    }
}
