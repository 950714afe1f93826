/*
 * Holds per-zombie healer state, a level and the amount healed toward the next level, and stores
 * both in NBT under fixed keys.
 */
package cyvoria.myMod.feature.healer_zombie;

import net.minecraft.nbt.CompoundTag;

public class HealerZombieData {
    /**
     * Level 0, the default, marks a non-healer, and isHealer is true for any level above 0.
     */
    private int level = 0;
    private float totalHealed = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getTotalHealed() {
        return totalHealed;
    }

    public void addHealedAmount(float amount) {
        this.totalHealed += amount;
    }

    public void setTotalHealed(float amount) {
        this.totalHealed = amount;
    }

    public boolean isHealer() {
        return this.level > 0;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("healer_zombie_level", level);
        nbt.m_128350_("healer_zombie_total_healed", totalHealed);
    }

    public void loadNBTData(CompoundTag nbt) {
        // Each key is read only if present, so a missing key keeps the current value.
        if (nbt.m_128441_("healer_zombie_level")) {
            level = nbt.m_128451_("healer_zombie_level");
        }
        if (nbt.m_128441_("healer_zombie_total_healed")) {
            totalHealed = nbt.m_128457_("healer_zombie_total_healed");
        }
    }
}
