/*
 * Handles a thrown projectile's impact in m_6532_. The impact ends with no other effect if
 * f_19853_.f_46443_ is set or the struck entity passes VillagerAllyDamageHandler2.isAlly.
 * Otherwise it spawns a LightningBolt at the projectile, damages each non-ally LivingEntity in a
 * box, sets fire on the entity it hit directly, places a Blocks.f_50083_ block at or above the
 * impact point, and then removes itself. The fixed ownerLevel sets the damage, the box size and
 * the fire length.
 */
package cyvoria.myMod.feature.lightning_mage_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler2;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LightningSnowballEntity extends ThrowableItemProjectile {

    /**
     * Fixed at construction and read only in m_6532_; level 6, for example, gives 12.5 damage, a
     * radius of 2.0 and 9 fire seconds.
     */
    private final int ownerLevel;

    /** 엔티티 타입 팩토리용 기본 생성자 (레벨 1로 취급) */
    public LightningSnowballEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
        // With level 1 every scaled value is at its base: 5 damage, radius 1.0 and 4 fire seconds.
        this.ownerLevel = 1;
    }

    /** 실제 발사 시 사용하는 생성자 */
    public LightningSnowballEntity(Level level, LivingEntity owner, int ownerLevel) {
        super(LightningMageVillagerInit.LIGHTNING_SNOWBALL.get(), owner, level);
        this.ownerLevel = ownerLevel;
    }

    @Override
    protected Item m_7881_() {
        return Items.f_42452_; // 눈덩이
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);

        // 클라이언트에서는 히트 판정을 하지 않음
        if (f_19853_.f_46443_) {
            // Removing the projectile and returning here means the bolt, damage and block
            // placement only happen where the flag is false.
            m_146870_();
            return;
        }

        LivingEntity directHitTarget = null;

        // 아군 엔티티 피격 시 아무 효과 없이 제거
        if (result instanceof EntityHitResult entityHitResult) {
            // An ally hit ends the impact before any bolt, area damage or block change.
            if (VillagerAllyDamageHandler2.isAlly(entityHitResult.m_82443_())) {
                m_146870_();
                return;
            }
            if (entityHitResult.m_82443_() instanceof LivingEntity living) {
                // Recorded so that only this entity gets fire in the loop below; it stays null for
                // block hits.
                directHitTarget = living;
            }
        }

        // 번개 소환 (시각 효과만)
        LightningBolt lightning = new LightningBolt(EntityType.f_20465_, f_19853_);
        lightning.m_6034_(m_20185_(), m_20186_(), m_20189_());
        lightning.m_20874_(true);
        f_19853_.m_7967_(lightning);

        // AoE 데미지 (레벨에 따라 증가)
        float damage     = 5.0f + (ownerLevel - 1) * 1.5f;  // Lv1=5, Lv21=35
        double radius    = 1.0  + (ownerLevel - 1) * 0.2;   // Lv1=1.0, Lv21=5.0
        // Grows by one second per level, from 4 at level 1 to 24 at level 21.
        int fireSeconds  = 3    + ownerLevel;

        // A zero-size box at the projectile's position, grown by radius on every axis: a cube
        // 2*radius wide, so its corners reach beyond radius.
        AABB area = new AABB(m_20182_(), m_20182_()).m_82400_(radius);
        List<LivingEntity> nearby = f_19853_.m_45976_(LivingEntity.class, area);

        for (LivingEntity target : nearby) {
            // This skips allies that were merely near the impact, since a direct ally hit already
            // returned above.
            if (VillagerAllyDamageHandler2.isAlly(target)) continue;
            target.m_6469_(DamageSource.m_19367_(this, m_37282_()), damage);
            // 직접 명중 대상에게만 불 추가
            if (target == directHitTarget) {
                // The direct target catches fire only if the box query also returned it.
                target.m_20254_(fireSeconds);
            }
        }

        // 충돌 지점(막혀 있으면 그 위)에 불 블록 설치
        if (f_19853_ instanceof ServerLevel serverLevel) {
            // A block hit uses the struck block's position, and any other result uses the
            // projectile's own m_142538_() position.
            BlockPos firePos = result.m_6662_() == HitResult.Type.BLOCK
                    ? ((BlockHitResult) result).m_82425_()
                    : m_142538_();
            if (serverLevel.m_8055_(firePos).m_60795_()) {
                serverLevel.m_46597_(firePos, Blocks.f_50083_.m_49966_());
            } else {
                // If the chosen position fails the m_60795_ check, only the block directly above
                // is tried; if both fail, nothing is placed.
                BlockPos above = firePos.m_7494_();
                if (serverLevel.m_8055_(above).m_60795_()) {
                    serverLevel.m_46597_(above, Blocks.f_50083_.m_49966_());
                }
            }
        }

        // Every path ends in removal, so each projectile resolves at most one impact.
        m_146870_();
    }
}
