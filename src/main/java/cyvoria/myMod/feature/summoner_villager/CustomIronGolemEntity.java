/*
 * Summoned ally golem built on IronGolem: it fights in melee, follows its owner, retaliates
 * through an ally-aware hurt-by goal and hunts nearby Enemy mobs that VillagerAllyDamageHandler
 * does not count as allies. The owner is kept only as a UUID, saved under the "Owner" key and
 * resolved to a SummonerVillagerEntity on each getOwner call through the server level. updateStats
 * scales maximum health with the owner's level while holding attack damage at the builder's value.
 */
package cyvoria.myMod.feature.summoner_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler;
import cyvoria.myMod.feature.summoner_villager.ai.FollowOwnerGoal;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;
import cyvoria.myMod.feature.villager_ally.ai.AllyAwareHurtByTargetGoal;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CustomIronGolemEntity extends IronGolem implements IVillagerAlly {

    @Nullable private UUID ownerUUID;

    public CustomIronGolemEntity(EntityType<? extends IronGolem> entityType, Level level) {
        super(entityType, level);
    }

    public CustomIronGolemEntity(Level level, SummonerVillagerEntity owner) {
        this(SummonerVillagerInit.CUSTOM_IRON_GOLEM.get(), level);
        this.setOwner(owner);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win, so an active melee attack at 1 takes precedence over following the
        // owner at 2.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0, true));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0, 10.0f, 2.0f));
        this.f_21346_.m_25352_(1, new AllyAwareHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, (entity) -> {
            // LivingEntity 타입인 동시에, Enemy 타입이어야 하며, 우리 팀원이 아니어야 함.
            return entity instanceof Enemy && !VillagerAllyDamageHandler.isAlly(entity);
        }));
    }

    /**
     * Starts from IronGolem's own builder and overrides three of its values, so attributes not set
     * here keep the vanilla golem's defaults.
     */
    public static AttributeSupplier.Builder m_28883_() {
        // 기본 속성에 추가로 ATTACK_DAMAGE 설정
        return IronGolem.m_28883_()
                .m_22268_(Attributes.f_22276_, 100.0D) // 최대 체력 100
                .m_22268_(Attributes.f_22279_, 0.25d)    // 이동 속도 0.25
                .m_22268_(Attributes.f_22281_, 15.0D); // 공격력 15
    }

    public void updateStats(int ownerLevel) {
        // 최대 체력 업데이트
        double newMaxHealth = 100.0D + (ownerLevel - 1) * 1.0D;
        // Base 100 plus 1 per owner level above 1: level 1 gives 100, level 11 gives 110.
        this.m_21051_(Attributes.f_22276_).m_22100_(newMaxHealth);
        // Current health is raised to the new maximum, so every call also fully heals the golem.
        this.m_21153_(this.m_21233_());

        // 공격력은 주인 레벨과 관계없이 기본값으로 고정
        AttributeInstance attackDamageAttribute = this.m_21051_(Attributes.f_22281_);
        if (attackDamageAttribute != null) {
            // Kept equal to the 15 in the attribute builder, so damage does not change depending
            // on whether updateStats has run.
            final double BASE_ATTACK_DAMAGE = 15.0D;
            attackDamageAttribute.m_22100_(BASE_ATTACK_DAMAGE);
        }
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The owner's UUID is saved, so the golem finds its owner again after a reload.
        if (this.ownerUUID != null) compound.m_128362_("Owner", this.ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // When the key is missing, ownerUUID keeps its current value, which is null for a freshly
        // constructed golem.
        if (compound.m_128403_("Owner")) this.ownerUUID = compound.m_128342_("Owner");
    }

    public void setOwner(SummonerVillagerEntity owner) {
        this.ownerUUID = owner.m_142081_();
    }
    @Nullable
    public SummonerVillagerEntity getOwner() {
        // Returns null with no stored UUID, on a level that is not a ServerLevel, when the lookup
        // finds no entity, or when that entity is not a SummonerVillagerEntity, so callers must
        // handle null.
        if (this.ownerUUID != null && this.f_19853_ instanceof ServerLevel serverLevel) {
            Entity entity = serverLevel.m_8791_(this.ownerUUID);
            if (entity instanceof SummonerVillagerEntity summoner) {
                return summoner;
            }
        }
        return null;
    }
}
