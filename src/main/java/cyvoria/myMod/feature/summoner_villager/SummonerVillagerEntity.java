/*
 * Villager that levels up and commands summoned golems. It records the UUIDs of its snow and iron
 * golems in two public lists, saved as numbered NBT keys and rebuilt on load. Every 20th tick,
 * when the level flag is false, it drops entries whose entity cannot be found or fails m_6084_,
 * and starts a 600-tick respawn cooldown if the count fell. Golem caps and stats derive from the
 * level in the LEVEL_DATA capability, and addExperience turns experience into levels through
 * onLevelUp.
 */
package cyvoria.myMod.feature.summoner_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.inheritance.villager.AbstractLevelingVillagerEntity;
import cyvoria.myMod.feature.summoner_villager.ai.SummonerGoal;
import cyvoria.myMod.feature.villager_ally.IVillagerAlly;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class SummonerVillagerEntity extends AbstractLevelingVillagerEntity implements IVillagerAlly {

    /**
     * UUIDs rather than entity references, so golems are looked up again on each cleanup; nothing
     * here stops the same UUID being added twice.
     */
    public final List<UUID> snowGolemUuids = new ArrayList<>();
    public final List<UUID> ironGolemUuids = new ArrayList<>();
    /**
     * Decremented once per tick while positive; 0 means no wait is pending.
     */
    private int respawnCooldown = 0; // 틱 단위 리스폰 대기 시간

    public SummonerVillagerEntity(EntityType<? extends AbstractLevelingVillagerEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new SummonerGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, (entity) -> {
            // LivingEntity 타입인 동시에, Enemy 타입이어야 하며, 우리 팀원이 아니어야 함.
            return entity instanceof Enemy && !VillagerAllyDamageHandler.isAlly(entity);
        }));
    }

    /**
     * Left empty, so no goals are added through this hook beyond those in m_8099_.
     */
    @Override
    protected void registerSpecialGoals() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Countdown and cleanup are gated on the same level flag that addExperience checks before
        // granting experience.
        if (!this.f_19853_.f_46443_) {
            // 리스폰 쿨타임 감소
            if (this.respawnCooldown > 0) {
                this.respawnCooldown--;
            }

            // 매초마다 소환한 골렘이 살아있는지 확인
            if (this.f_19797_ % 20 == 0) {
                cleanSummonLists();
            }
        }
    }

    public void cleanSummonLists() {
        // Counting both lists before and after removal means losing either kind of golem triggers
        // the cooldown.
        int totalSummonsBefore = this.snowGolemUuids.size() + this.ironGolemUuids.size();

        // 사망했거나 사라진 소환수를 리스트에서 제거
        this.snowGolemUuids.removeIf(uuid -> {
            // The lookup goes through the server for this level's dimension; a UUID it cannot
            // resolve is removed the same as one whose entity fails m_6084_.
            Entity entity = this.f_19853_.m_142572_().m_129880_(this.f_19853_.m_46472_()).m_8791_(uuid);
            return entity == null || !entity.m_6084_();
        });

        this.ironGolemUuids.removeIf(uuid -> {
            Entity entity = this.f_19853_.m_142572_().m_129880_(this.f_19853_.m_46472_()).m_8791_(uuid);
            return entity == null || !entity.m_6084_();
        });

        int totalSummonsAfter = this.snowGolemUuids.size() + this.ironGolemUuids.size();

        // 소환수가 사망하여 그 수가 줄었고, 현재 쿨타임이 아닐 경우
        if (totalSummonsBefore > totalSummonsAfter && this.respawnCooldown <= 0) {
            // 30초 리스폰 대기 시간 설정
            this.respawnCooldown = 30 * 20; // 30초 * 20틱/초 = 600틱

            System.out.println("[Summoner] 소환수 사망 감지! 리스폰 대기(30초)에 들어갑니다.");
        }
    }

    public int getMaxSnowGolems() {
        int level = this.getVillagerLevel();
        // Integer division: levels 1 to 9 allow 1 snow golem, 10 to 19 allow 2, level 25 allows 3.
        return 1 + (level / 10);
    }
    public int getMaxIronGolems() {
        int level = this.getVillagerLevel();
        if (level < 5) return 0;
        // Levels 5 to 14 give 1, 15 to 24 give 2; below 5 the early return gives 0.
        return (level + 5) / 10; // 5, 15, 25... 에 1마리씩
    }

    public int getRespawnCooldown() {
        return this.respawnCooldown;
    }
    public int getVillagerLevel() {
        return this.getCapability(LevelDataProvider.LEVEL_DATA).map(LevelData::getLevel).orElse(1);
    }

    /**
     * Each golem's UUID is saved under a numbered key, so a reloaded summoner still counts the
     * golems it already has against its limits.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        for (int i = 0; i < this.snowGolemUuids.size(); i++) compound.m_128362_("SnowGolem" + i, this.snowGolemUuids.get(i));
        for (int i = 0; i < this.ironGolemUuids.size(); i++) compound.m_128362_("IronGolem" + i, this.ironGolemUuids.get(i));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Cleared first so loading into an existing entity replaces its lists instead of appending
        // to them.
        this.snowGolemUuids.clear();
        this.ironGolemUuids.clear();
        // Reads SnowGolem0, SnowGolem1 and so on until the first missing index, so numbering must
        // be gapless, as m_7380_ writes it.
        for (int i = 0; compound.m_128403_("SnowGolem" + i); i++) this.snowGolemUuids.add(compound.m_128342_("SnowGolem" + i));
        for (int i = 0; compound.m_128403_("IronGolem" + i); i++) this.ironGolemUuids.add(compound.m_128342_("IronGolem" + i));
    }

    public static AttributeSupplier.Builder m_35503_() {
        // Starts from Monster's builder and sets three attributes, including the 20 maximum health
        // that updateStats uses as its base.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 20.0D)   // 최대 체력
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22279_, 0.5D);   // 이동 속도
    }

    @Override
    protected ItemStack getDefaultWeapon() {
        return new ItemStack(Items.f_42517_);
    }

    public void updateStats() {
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            int level = levelData.getLevel();
            AttributeInstance maxHealthAttr = this.m_21051_(Attributes.f_22276_);
            if (maxHealthAttr != null) {
                final double BASE_MAX_HEALTH = 20.0D;
                // 20 plus 5 per level above 1: level 3 gives 30. Only the maximum changes here;
                // onLevelUp heals afterwards.
                double newMaxHealth = BASE_MAX_HEALTH + (level - 1) * 5.0D;
                maxHealthAttr.m_22100_(newMaxHealth);
            }
        });
    }

    // --- 경험치 및 레벨업 로직 (override) ---
    @Override
    public void addExperience(float amount) {
        if (this.f_19853_.f_46443_) return;

        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            float currentExp = levelData.getExperience() + amount;
            int currentLevel = levelData.getLevel();
            // The next level costs 5 times the current level, never below 5: level 1 needs 5,
            // level 4 needs 20.
            float requiredExp = Math.max(5.0f, currentLevel * 5.0f);

            // One large amount can give several levels: from level 1 with 0 experience, adding 20
            // spends 5 to reach level 2, then 10 to reach level 3, leaving 5, which is below the
            // 15 that level 3 needs.
            while (currentExp >= requiredExp) {
                currentLevel++;
                currentExp -= requiredExp;
                // ✨ 고유한 레벨업 로직 호출
                this.onLevelUp(currentLevel, currentExp);
                requiredExp = Math.max(5.0f, currentLevel * 5.0f);
            }

            levelData.setExperience(currentExp);
            if (levelData.getLevel() == currentLevel) {
                this.syncLevelDataToClient();
            }
        });
    }
    @Override
    protected void onLevelUp(int newLevel, float leftoverExperience) {
        // 레벨과 경험치 업데이트
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(levelData -> {
            // Stored before updateStats runs, because updateStats reads the level back from the
            // capability.
            levelData.setLevel(newLevel);
            levelData.setExperience(leftoverExperience);
        });

        // --- 소환사 빌리져만의 고유한 레벨업 로직 ---

        // 1. 능력치 업데이트 (updateStats 호출)
        this.updateStats();

        // 2. 체력 회복
        this.m_5634_(this.m_21233_());

        // 3. 파티클 및 클라이언트 동기화
        if (!this.f_19853_.f_46443_) {
            this.f_19853_.m_7605_(this, (byte) 14); // 레벨업 파티클
            this.syncLevelDataToClient();
        }
    }
}
