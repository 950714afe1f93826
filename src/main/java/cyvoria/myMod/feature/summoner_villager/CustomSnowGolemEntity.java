/*
 * Summoned ranged ally built directly on PathfinderMob: it throws snowballs at targets, follows
 * its owner, retaliates through the ally-aware hurt-by goal and hunts Enemy mobs that are not
 * allies. Ownership works as in the iron golem, with a UUID stored under "Owner" and resolved on
 * demand. The snowballs created in m_6504_ are constructed with this golem as their owner, which
 * is how SummonerVillagerEvents finds the summoner and applies level-based damage.
 */
package cyvoria.myMod.feature.summoner_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler;
import cyvoria.myMod.feature.summoner_villager.ai.FollowOwnerGoal;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;
import cyvoria.myMod.feature.villager_ally.ai.AllyAwareHurtByTargetGoal;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CustomSnowGolemEntity extends PathfinderMob implements RangedAttackMob, IVillagerAlly {

    @Nullable private UUID ownerUUID;

    public CustomSnowGolemEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    public CustomSnowGolemEntity(Level level, SummonerVillagerEntity owner) {
        this(SummonerVillagerInit.CUSTOM_SNOW_GOLEM.get(), level);
        setOwner(owner);
    }

    @Override
    protected void m_8099_() {

        // Speed modifier 1.25, a throw every 20 ticks and a 15-block attack radius; ranged attack
        // at priority 1 outranks following at 2.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.25D, 20, 15.0F));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.0D, 10.0F, 2.0F));

        this.f_21346_.m_25352_(1, new AllyAwareHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, (entity) -> {
            // Also rejects null candidates and those failing m_6084_, a check the iron golem's
            // predicate does not make.
            if (entity == null || !entity.m_6084_()) return false;
            boolean isAnEnemy = entity instanceof Enemy;
            boolean isMyTeam   = VillagerAllyDamageHandler.isAlly(entity);
            return isAnEnemy && !isMyTeam;
        }));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Built from Mob's base set rather than a golem's, so only the values given here differ
        // from a generic mob.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)  // 최대체력 4.0 (눈덩이 4개)
                .m_22268_(Attributes.f_22279_, 0.2D); // 이동속도 0.2 (철골렘보다 느리게)
    }

    public void updateStats(int ownerLevel) {
        // Base 4 plus 1 per owner level above 1: level 5 gives 8.
        double newHealth = 4.0D + (ownerLevel - 1) * 1.0D;
        this.m_21051_(Attributes.f_22276_).m_22100_(newHealth);

        // 현재 체력도 변경된 최대 체력에 맞춰 증가시킴
        this.m_21153_(this.m_21233_());
    }

    // 머리를 항상 쓰고 있도록 함.
    public boolean hasPumpkin() {
        return true;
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
        if (compound.m_128403_("Owner")) this.ownerUUID = compound.m_128342_("Owner");
    }

    public void setOwner(SummonerVillagerEntity owner) { this.ownerUUID = owner.m_142081_(); }
    @Nullable public SummonerVillagerEntity getOwner() {
        // Null when no UUID is stored, off a ServerLevel, or when the UUID resolves to nothing or
        // to a non-summoner entity.
        if (ownerUUID != null && f_19853_ instanceof ServerLevel s) {
            Entity e = s.m_8791_(ownerUUID);
            if (e instanceof SummonerVillagerEntity v) return v;
        }
        return null;
    }

    // 대상을 향해 눈덩이를 발사함. 실제 데미지는 충돌 이벤트에서 처리.
    @Override
    public void m_6504_(LivingEntity pTarget, float pDistanceFactor) {
        Snowball snowball = new Snowball(this.f_19853_, this);
        // d0 is the aim height, the target's m_20188_ value lowered by 1.1; the snowball's own
        // height is then subtracted from it to give d2.
        double d0 = pTarget.m_20188_() - 1.1;
        double d1 = pTarget.m_20185_() - this.m_20185_();
        double d2 = d0 - snowball.m_20186_();
        double d3 = pTarget.m_20189_() - this.m_20189_();
        // Adds lift in proportion to horizontal distance so the throw arcs: offsets of 6 and 8
        // give a distance of 10 and 2.0 of extra upward component.
        double d4 = Math.sqrt(d1 * d1 + d3 * d3) * 0.2;
        snowball.m_6686_(d1, d2 + d4, d3, 1.6F, 12.0F);
        // Pitch is 1 divided by a value from 0.8 up to 1.2, so it varies between about 0.83 and
        // 1.25.
        this.m_5496_(SoundEvents.f_12479_, 1.0F, 1.0F / (this.m_21187_().nextFloat() * 0.4F + 0.8F));
        this.f_19853_.m_7967_(snowball);
    }
}
