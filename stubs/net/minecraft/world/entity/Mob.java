// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.Mob: goals, target, navigation.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import java.util.Random;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl();
    private final Sensing sensing = new Sensing(this);
    private LivingEntity target;
    private boolean canPickUpLoot;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22279_).m_22268_(Attributes.f_22277_, 16).add(Attributes.f_22284_).add(Attributes.f_22278_);
    }

    /** Every type here spawns standing on something: the ground below y = 0 or a block. */
    public static boolean m_21400_(EntityType<? extends Mob> type, Level level, MobSpawnType reason, BlockPos pos, Random random) { // checkMobSpawnRules
        return pos.m_123342_() <= 0 || !level.m_8055_(pos.relative(Direction.DOWN)).m_60795_();
    }

    public void m_21373_() { // spawnAnim: particles, none drawn here
    }

    protected void m_8099_() { // registerGoals
    }

    @Override
    protected void m_8097_() {
    }

    /** Called once when the host spawns the mob (spawn egg, command, spawner). */
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, SpawnGroupData spawnData, CompoundTag dataTag) { // finalizeSpawn
        return spawnData;
    }

    protected void m_6851_(DifficultyInstance difficulty) { // populateDefaultEquipmentSlots
    }

    public void m_21409_(EquipmentSlot slot, float chance) { // setDropChance: nothing drops here
    }

    public int m_8085_() { // getMaxHeadXRot
        return 40;
    }

    public PathNavigation m_21573_() { // getNavigation
        return navigation;
    }

    public LookControl m_21563_() { // getLookControl
        return lookControl;
    }

    public Sensing m_21574_() { // getSensing
        return sensing;
    }

    public void m_21561_(boolean aggressive) { // setAggressive: only an animation, none drawn here
    }

    public int m_8132_() { // getMaxHeadXRot: how far the head may pitch, in degrees (the look here ignores it)
        return 90;
    }

    public void m_21553_(boolean canPickUpLoot) { // setCanPickUpLoot
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean canPickUpLoot() {
        return canPickUpLoot;
    }

    public LivingEntity m_5448_() { // getTarget
        return target;
    }

    public void m_6710_(LivingEntity target) { // setTarget
        this.target = target;
    }

    /** A melee hit for the mob's attack damage. */
    public boolean doHurtTarget(Entity target) {
        return target instanceof LivingEntity living
                && living.m_6469_(DamageSource.m_19370_(this), (float) m_21133_(Attributes.f_22281_));
    }

    @Override
    public void aiStep() {
        if (!f_19853_.f_46443_) {
            f_21346_.tick();
            f_21345_.tick();
            navigation.tick();
        }
        super.aiStep();
    }
}
