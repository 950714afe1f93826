/*
 * Holds one villager's healer level, starting at 1, and a running heal total, starting at 0. Both
 * are stored to and loaded from an NBT compound under the keys healer_level and
 * healer_total_healed.
 */
package cyvoria.myMod.feature.healer;

import net.minecraft.nbt.CompoundTag;

public class HealerData {
    private int level = 1;
    private float totalHealed = 0;

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public float getTotalHealed() { return totalHealed; }
    public void addHealedAmount(float amount) { this.totalHealed += amount; }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("healer_level", level);
        nbt.m_128350_("healer_total_healed", totalHealed);
    }

    public void loadNBTData(CompoundTag nbt) {
        // Only the level key is checked: when it is absent, both fields keep their current values.
        if (nbt.m_128441_("healer_level")) {
            level = nbt.m_128451_("healer_level");
            totalHealed = nbt.m_128457_("healer_total_healed");
        }
    }
}
