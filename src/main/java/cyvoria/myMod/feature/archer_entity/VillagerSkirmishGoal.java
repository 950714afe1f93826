/*
 * Ranged attack goal for a villager holding a BowItem: it closes on its target until in range with
 * a steady view, then stops and shoots arrows on a countdown. m_8036_ caches the villager's
 * m_5448_ target as attackTarget, m_8037_ uses and refreshes it on each call, and m_8041_ clears
 * it along with both counters. Arrow piercing and the cooldown between shots scale with the level
 * from ArcherData, and the cooldown falls back to level 1 when the capability is absent.
 */
package cyvoria.myMod.feature.archer_entity;

import java.util.EnumSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;

public class VillagerSkirmishGoal extends Goal {
    private final Villager villager;
    private final double speedModifier;
    private final float attackRadiusSqr;

    private LivingEntity attackTarget;
    /**
     * attackTime counts down to the next shot, with -1 meaning no countdown has started; seeTime
     * counts consecutive calls with the target in sight.
     */
    private int attackTime = -1, seeTime;

    public VillagerSkirmishGoal(Villager villager, double speed, int interval, float radius, float fleeDist) {
        this.villager = villager;
        this.speedModifier = speed;
        // Squaring once lets later checks compare against distSqr without a square root; radius 15
        // gives 225.
        this.attackRadiusSqr = radius * radius;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    public boolean m_8036_() {
        if (!(this.villager.m_21205_().m_41720_() instanceof BowItem)) return false;
        this.attackTarget = this.villager.m_5448_();
        // A target that exists but fails m_6084_ also keeps the goal from starting.
        return this.attackTarget != null && this.attackTarget.m_6084_();
    }

    @Override
    public void m_8041_() {
        this.attackTarget = null;
        this.seeTime = 0;
        this.attackTime = -1;
    }

    public void m_8037_() {
        // When the cached target is gone or fails m_6084_, m_6710_(null) is called and the target
        // is read back from m_5448_; if that yields null, the rest of the call is skipped.
        if (this.attackTarget == null || !this.attackTarget.m_6084_()) {
            this.villager.m_6710_(null);
            this.attackTarget = this.villager.m_5448_();
            if (this.attackTarget == null) return;
        }

        double distSqr = this.villager.m_20280_(this.attackTarget);
        boolean canSee = this.villager.m_21574_().m_148306_(this.attackTarget);
        // Any call without sight resets seeTime to 0, so holding position needs five calls in a
        // row with the target seen.
        this.seeTime = canSee ? this.seeTime + 1 : 0;

        // Hold position once in range with a clear view, otherwise close in
        if (distSqr <= this.attackRadiusSqr && this.seeTime >= 5) {
            this.villager.m_21573_().m_26573_();
        } else {
            this.villager.m_21573_().m_5624_(this.attackTarget, this.speedModifier);
        }

        this.villager.m_21563_().m_24960_(this.attackTarget, 30.0F, 30.0F);

        // On the first call, attackTime goes from -1 to -2, takes the < 0 branch and becomes 60,
        // so the first shot comes 60 calls later. If the target is not visible when attackTime
        // reaches 0, no shot fires, it drops to -1 on the next call, and the countdown restarts at
        // 60.
        this.attackTime--;
        if (this.attackTime == 0) {
            if (canSee) {
                // The power comes from BowItem.m_40661_ with a fixed 20, and the velocity passed
                // to m_6686_ is three times that, with 1.0 as the last argument.
                float power = BowItem.m_40661_(20);
                AbstractArrow arrow = new Arrow(this.villager.f_19853_, this.villager);
                arrow.m_6686_(
                        this.attackTarget.m_20185_() - this.villager.m_20185_(),
                        this.attackTarget.m_20188_() - arrow.m_20186_(),
                        this.attackTarget.m_20189_() - this.villager.m_20189_(),
                        power * 3.0F, 1.0F
                );

                // One level of piercing for every 5 archer levels
                this.villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
                    // Integer division: levels 1 to 4 give 0 and leave the arrow unchanged, 5 to 9
                    // give 1, and 10 to 14 give 2.
                    int piercing = data.getLevel() / 5;
                    if (piercing > 0) {
                        // Set through a save and load round trip of the arrow's NBT. This must
                        // happen before the arrow is added below.
                        CompoundTag nbt = new CompoundTag();
                        arrow.m_7380_(nbt);
                        nbt.m_128344_("PierceLevel", (byte)piercing);
                        arrow.m_7378_(nbt);
                    }
                });

                this.villager.m_5496_(SoundEvents.f_12382_, 1.0F, 1.0f / (this.villager.m_21187_().nextFloat() * 0.4F + 0.8F));
                this.villager.f_19853_.m_7967_(arrow);

                // Cooldown shrinks by one tick per level, down to 5 ticks
                int level = this.villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY)
                        .map(ArcherData::getLevel).orElse(1);
                // Example: level 1 gives 20, level 8 gives 13, level 16 gives 5, and any higher
                // level stays at the floor of 5.
                int newCoolDown = 20 - (level - 1);
                this.attackTime = Math.max(5, newCoolDown);
            }
        } else if (this.attackTime < 0) {
            this.attackTime = 60;
        }
    }
}
