/*
 * A ranged goal for bow-holding villagers. It picks the nearest zombie within attack range, keeps
 * its distance, and fires volleys whose size, first-arrow piercing and cooldown scale with the
 * archer capability's level. The tick method shares the target, sight counter, cooldown and volley
 * counters with performSingleShot. Once a volley has started, the goal keeps running and
 * retargeting until every arrow in it is fired.
 */
package cyvoria.myMod.feature.archer;

import cyvoria.myMod.feature.archer_entity.ArcherData;
import cyvoria.myMod.feature.archer_entity.ArcherDataProvider;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class VillagerSkirmishGoal extends Goal {
    private final Villager villager;
    private final double speedModifier;
    private final int attackInterval;
    private final float attackRadiusSqr;
    /**
     * The radii are stored squared so they compare directly against the squared distances from
     * m_20280_.
     */
    private final float fleeDistanceSqr;
    private final double fleeSpeedModifier;

    private LivingEntity attackTarget;
    private int seeTime;
    /**
     * Starting at -1 passes the attackTime <= 0 check, so the first volley needs no cooldown.
     */
    private int attackTime = -1;

    /**
     * Holds the volley's starting size. While shotsToFire still equals it, the arrow being fired
     * is the first one.
     */
    private int totalShotsInVolley = 0;
    private int shotsToFire = 0;
    private int multiShotDelay = 0;

    private static final int MULTI_SHOT_DELAY_TICKS = 4;

    public VillagerSkirmishGoal(Villager villager, double speedModifier, int attackInterval, float radius, float fleeDistance) {
        this.villager = villager;
        this.speedModifier = speedModifier;
        this.fleeSpeedModifier = speedModifier * 1.2D;
        this.attackInterval = attackInterval;
        this.attackRadiusSqr = radius * radius;
        this.fleeDistanceSqr = fleeDistance * fleeDistance;
        // Claims MOVE and LOOK, so goals needing either flag do not run alongside this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.villager.f_19853_.f_46443_) return false;
        if (!(this.villager.m_21205_().m_41720_() instanceof BowItem)) return false;
        this.attackTarget = this.findNewTarget();
        return this.attackTarget != null;
    }

    @Override
    public boolean m_8045_() {
        // 발사할 화살이 남아있으면 멈추지 않음
        // 이 때문에 타겟이 죽어도 연사가 끊기지 않습니다.
        return (this.attackTarget != null && this.attackTarget.m_6084_()) || this.shotsToFire > 0;
    }

    @Override
    public void m_8056_() {
        super.m_8056_();
        this.villager.m_21561_(true);
    }

    /**
     * Clears the volley counters as well as the target, so a later start never resumes a
     * half-finished volley. attackTime is kept, so the cooldown carries over.
     */
    @Override
    public void m_8041_() {
        super.m_8041_();
        this.villager.m_21561_(false);
        this.attackTarget = null;
        this.seeTime = 0;
        this.shotsToFire = 0;
        this.multiShotDelay = 0;
        this.totalShotsInVolley = 0;
    }

    @Override
    public void m_8037_() {
        // 타겟이 없거나 죽었을 때의 처리
        if (this.attackTarget == null || !this.attackTarget.m_6084_()) {
            // 발사할 화살이 남았다면, 새로운 타겟을 계속 찾음
            if (this.shotsToFire > 0) {
                // Retargets only while arrows remain. Otherwise a dead or missing target ends the
                // goal.
                this.attackTarget = this.findNewTarget();
            }
            // 새로운 타겟도 못 찾았다면, 더 이상 할 일이 없으므로 목표 종료
            if (this.attackTarget == null) {
                this.m_8041_(); // 잊지 않고 상태를 리셋하기 위해 m_8041_ 호출
                return;
            }
        }

        if (this.attackTime > 0) {
            this.attackTime--;
        }

        double distanceSqr = this.villager.m_20280_(this.attackTarget);
        boolean canSeeTarget = this.villager.m_21574_().m_148306_(this.attackTarget);

        if (canSeeTarget) {
            // seeTime counts consecutive ticks with sight and drops to 0 on any tick without it.
            ++this.seeTime;
        } else {
            this.seeTime = 0;
        }

        this.villager.m_21563_().m_24960_(this.attackTarget, 30.0F, 30.0F);

        if (this.shotsToFire > 0) {
            // 현재 연사 중이고 타겟이 살아있다면, 타겟 방향은 유지하고 멈춰서 발사
            this.villager.m_21573_().m_26573_();
        } else {
            // 현재 새로운 발사 동작을 시작할 준비가 되었을 때만 AI 이동 수행
            if (distanceSqr < this.fleeDistanceSqr) {
                // fleePos lies 5 blocks from the villager along awayVector, and the villager moves
                // there at 1.2 times the normal speed.
                Vec3 awayVector = this.attackTarget.m_20182_().m_82546_(this.villager.m_20182_()).m_82541_().m_82548_();
                Vec3 fleePos = this.villager.m_20182_().m_82549_(awayVector.m_82490_(5.0D));
                this.villager.m_21573_().m_26519_(fleePos.f_82479_, fleePos.f_82480_, fleePos.f_82481_, this.fleeSpeedModifier);
            } else if (distanceSqr > this.attackRadiusSqr || this.seeTime < 5) {
                this.villager.m_21573_().m_5624_(this.attackTarget, this.speedModifier);
            } else {
                this.villager.m_21573_().m_26573_();
            }
        }

        if (this.attackTime <= 0 && canSeeTarget && this.shotsToFire <= 0) {
            if (distanceSqr <= this.attackRadiusSqr) {
                this.villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                    int level = data.getLevel();
                    // Integer division: levels 1–4 fire 1 arrow, levels 5–9 fire 2, and levels
                    // 10–14 fire 3.
                    this.shotsToFire = 1 + (level / 5);
                    this.totalShotsInVolley = this.shotsToFire;
                    this.multiShotDelay = 0;
                });
            }
        }

        // The first arrow fires on the tick the volley starts. After that the delay of 4 counts
        // down over 4 ticks, so a 2-shot volley fires at tick t and tick t+5.
        if (this.shotsToFire > 0) {
            if (this.multiShotDelay > 0) {
                this.multiShotDelay--;
            } else {
                this.performSingleShot();
                this.shotsToFire--;

                if (this.shotsToFire > 0) {
                    this.multiShotDelay = MULTI_SHOT_DELAY_TICKS;
                } else {
                    this.villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                        int level = data.getLevel();
                        // With an interval of 20, level 1 waits 20 ticks, level 10 waits 11, and
                        // level 16 and above reach the floor of 5.
                        int cooldown = Math.max(5, this.attackInterval - (level - 1));
                        this.attackTime = cooldown;
                    });
                }
            }
        }
    }

    private void performSingleShot() {
        ArrowItem arrowItem = (ArrowItem) Items.f_42412_;
        AbstractArrow abstractarrow = arrowItem.m_6394_(this.villager.f_19853_, new ItemStack(Items.f_42412_), this.villager);
        abstractarrow.m_36762_(true);

        // This is valid because tick decrements shotsToFire only after performSingleShot returns.
        boolean isFirstShot = (this.shotsToFire == this.totalShotsInVolley);

        // 연사의 첫 화살에만 레벨에 따른 관통 부여
        if (isFirstShot) {
            // A missing capability gives piercing 0. Otherwise levels 5–9 give 1 and levels 10–14
            // give 2. The arrow is written to a tag, PierceLevel is set, and the tag is read back
            // into the arrow.
            int piercing = this.villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).map(ArcherData::getLevel).orElse(0) / 5;
            if (piercing > 0) {
                CompoundTag compoundtag = new CompoundTag();
                abstractarrow.m_7380_(compoundtag);
                compoundtag.m_128344_("PierceLevel", (byte) piercing);
                abstractarrow.m_7378_(compoundtag);
            }
        }

        double dx = this.attackTarget.m_20185_() - this.villager.m_20185_();
        // dx and dz are measured from the villager, but dy is measured from the arrow's own
        // m_20186_ to the target's m_20227_(0.8D).
        double dy = this.attackTarget.m_20227_(0.8D) - abstractarrow.m_20186_();
        double dz = this.attackTarget.m_20189_() - this.villager.m_20189_();
        abstractarrow.m_6686_(dx, dy, dz, 1.6F, 1.0F);
        this.villager.f_19853_.m_7967_(abstractarrow);
        this.villager.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0F / (this.villager.m_21187_().nextFloat() * 0.4F + 0.8F));
    }

    private Zombie findNewTarget() {
        // Searches only for Zombie, not every Monster, within sqrt(attackRadiusSqr) blocks (15
        // with the handler's arguments). Callers treat a null result as no target.
        return this.villager.f_19853_.m_45963_(Zombie.class, TargetingConditions.m_148352_().m_26883_(Math.sqrt(this.attackRadiusSqr)), this.villager, this.villager.m_20185_(), this.villager.m_20186_(), this.villager.m_20189_(), this.villager.m_142469_().m_82400_(Math.sqrt(this.attackRadiusSqr)));
    }
}
