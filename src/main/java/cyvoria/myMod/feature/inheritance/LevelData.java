/*
 * Stores a leveling villager's level and experience, and copies them to and from NBT under the
 * keys level and experience.
 */
package cyvoria.myMod.feature.inheritance;

import net.minecraft.nbt.CompoundTag;

/**
 * Level and experience of one leveling villager. A new one starts at level 1 with no experience.
 */
public class LevelData {
    private int level = 1;
    private float experience = 0;

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public float getExperience() { return experience; }
    public void setExperience(float experience) { this.experience = experience; }
    /**
     * Adds with no upper bound and never changes the level; any level change goes through
     * setLevel.
     */
    public void addExperience(float amount) { this.experience += amount; }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("level", level);
        nbt.m_128350_("experience", experience);
    }

    /**
     * The level key alone decides whether both values are read.
     */
    public void loadNBTData(CompoundTag nbt) {
        if (nbt.m_128441_("level")) {
            level = nbt.m_128451_("level");
            experience = nbt.m_128457_("experience");
        }
    }
}
