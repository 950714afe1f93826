package cyvoria.myMod.feature.zombie_commander;

import cyvoria.myMod.feature.inheritance.IRegeneratingMob;
import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import java.util.UUID;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.Level;

/**
 * A zombie that buffs the zombies around it (AuraBuffGoal), walks to them when alone
 * (FollowAlliesGoal) and regenerates (RegenerationEventHandler).
 */
public class ZombieCommanderEntity extends Zombie implements IZombieAlly, IRegeneratingMob {

    /**
     * A fixed id lets AuraBuffGoal find and replace the aura modifier on each ally.
     */
    public static final UUID AURA_HEALTH_BUFF_ID = UUID.fromString("5d6f0ba2-1186-46ac-b896-c61c5cee99cc");

    private static final EntityDataAccessor<Integer> DATA_MOB_LEVEL = SynchedEntityData.m_135353_(ZombieCommanderEntity.class, EntityDataSerializers.f_135028_);

    private static final double BUFF_RANGE = 8.0D;

    public ZombieCommanderEntity(EntityType<? extends Zombie> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_MOB_LEVEL, 1);
    }

    public int getMobLevel() { return this.f_19804_.m_135370_(DATA_MOB_LEVEL); }

    public double getBuffRange() { return BUFF_RANGE; }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22281_, 3.0D)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // The aura claims no flags, so it runs alongside whatever else the commander does.
        this.f_21345_.m_25352_(1, new AuraBuffGoal(this));
        this.f_21345_.m_25352_(3, new FollowAlliesGoal(this, 1.0D));
    }
}
