/*
 * Holds one warrior villager's progression and timers: level, kills toward the next level, weapon
 * tier, spin-attack cooldown and attack-animation countdown. addKill raises the level and max
 * health on the server, and setLevel lets clients mirror a synced level; both derive the weapon
 * through updateWeaponTier. Only level, kill progress and weapon go to NBT, so the cooldown and
 * animation timers start at zero again after a load.
 */
package cyvoria.myMod.feature.warrior;

import com.mojang.logging.LogUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

import org.slf4j.Logger;

/**
 * 战士数据类：存储战士类型村民的等级、击杀数、武器等信息
 */
public class WarriorData {
    private static final Logger LOGGER = LogUtils.getLogger();

    // 武器等级定义
    public enum WeaponTier {
        WOOD(Items.f_42420_),      // 木剑
        STONE(Items.f_42425_),     // 石剑
        IRON(Items.f_42383_),      // 铁剑
        GOLD(Items.f_42430_),      // 金剑
        DIAMOND(Items.f_42388_),   // 钻石剑
        NETHERITE(Items.f_42393_); // 下界合金剑

        private final Item swordItem;

        WeaponTier(Item item) {
            this.swordItem = item;
        }

        public Item getSwordItem() {
            return swordItem;
        }
    }

    // 战士等级（从1开始）
    private int level = 1;

    // 当前击杀数
    private int killCount = 0;

    // 升级所需击杀数（每次升级后递增）
    private int killsForNextLevel = 1;

    // 当前武器等级
    private WeaponTier currentWeapon = WeaponTier.WOOD;

    // 旋转攻击冷却时间（tick），初始为0 表示可用
    private int spinAttackCooldown = 0;

    // 用于控制客户端攻击动画，一个计时器
    private int attackAnimationTick = 0;

    // Getter 和 Setter 方法
    public int getLevel() { return level; }
    public WeaponTier getCurrentWeapon() { return currentWeapon; }
    public int getSpinAttackCooldown() { return spinAttackCooldown; }
    public int getAttackAnimationTick() { return attackAnimationTick; }

    // 直接设置等级的方法
    public void setLevel(int level) {
        // Only the level and weapon change here; kill progress and max health stay as they are.
        this.level = level;
        // 这样做是为了让客户端渲染（特别是武器模型）能与服务器端保持同步
        updateWeaponTier();
    }

    // 方便在 AI 中设置冷却时间
    public void setSpinAttackCooldown(int ticks) {
        this.spinAttackCooldown = ticks;
    }

    public void startAttackAnimation() {
        this.attackAnimationTick = 20; // 20 ticks = 1秒
    }
    /**
     * Called every living tick on both sides; the timer stops at zero rather than going negative.
     */
    public void tickAttackAnimation() {
        if (this.attackAnimationTick > 0) {
            this.attackAnimationTick--;
        }
    }
    // 冷却递减（需要在每 tick 调用）
    public void tickCooldown() {
        if (this.spinAttackCooldown > 0) {
            this.spinAttackCooldown--;
        }
    }

    // 增加击杀数（返回是否升级）
    public boolean addKill(Villager owner) {
        killCount++;
        // The threshold grows by one each level, so reaching level n takes 1+2+…+(n-1) kills in
        // all: level 2 after 1 kill, level 5 after 10, level 25 after 300.
        if (killCount >= killsForNextLevel) {
            // 升级
            level++;
            killCount = 0;
            killsForNextLevel++;

            // 更新武器
            updateWeaponTier();

            // 增加最大生命值
            AttributeInstance healthAttribute = owner.m_21051_(Attributes.f_22276_);
            if (healthAttribute != null) {
                // Level 3, for example, gives 20 + 2 × 5 = 30.
                double newHealth = 20.0 + (level - 1) * 5.0; // 基础20，每级+5
                healthAttribute.m_22100_(newHealth);
                // 恢复 5 点生命
                owner.m_5634_(5.0F);
            }

            return true;
        }
        return false;
    }

    // 根据等级更新武器
    private void updateWeaponTier() {
        // The tier steps every five levels from 5: levels 1–4 wood, 5–9 stone, and so on up to
        // netherite at 25 and above.
        if (level >= 25) {
            currentWeapon = WeaponTier.NETHERITE;
        } else if (level >= 20) {
            currentWeapon = WeaponTier.DIAMOND;
        } else if (level >= 15) {
            currentWeapon = WeaponTier.GOLD;
        } else if (level >= 10) {
            currentWeapon = WeaponTier.IRON;
        } else if (level >= 5) {
            currentWeapon = WeaponTier.STONE;
        } else {
            currentWeapon = WeaponTier.WOOD;
        }
    }

    // NBT序列化
    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("warriorLevel", level);
        nbt.m_128405_("warriorKillCount", killCount);
        nbt.m_128405_("warriorKillsForNextLevel", killsForNextLevel);
        nbt.m_128359_("warriorWeapon", currentWeapon.name());
    }

    // NBT反序列化
    public void loadNBTData(CompoundTag nbt) {
        level = nbt.m_128451_("warriorLevel");
        // A missing key reads as 0, which is mapped to the starting level 1.
        if (level == 0) level = 1; // 默认等级

        killCount = nbt.m_128451_("warriorKillCount");
        killsForNextLevel = nbt.m_128451_("warriorKillsForNextLevel");
        // A zero threshold is reset to 1, as for a fresh warrior.
        if (killsForNextLevel == 0) killsForNextLevel = 1;

        if (nbt.m_128441_("warriorWeapon")) {
            try {
                // The saved name wins over the level; an unknown name throws
                // IllegalArgumentException and falls back to wood.
                currentWeapon = WeaponTier.valueOf(nbt.m_128461_("warriorWeapon"));
            } catch (IllegalArgumentException e) {
                currentWeapon = WeaponTier.WOOD; // 默认木剑
            }
        } else {
            updateWeaponTier(); // 如果NBT中没有武器数据，根据等级计算
        }
    }
}
