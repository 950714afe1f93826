package cyvoria.myMod.feature.archer_entity;

import net.minecraft.nbt.CompoundTag;

/**
 * Per-archer state. An archer with no saved data starts at level 1 with no kills.
 */
public class ArcherData {
    private int level = 1;
    private int kills = 0;

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public int getKills() { return kills; }
    public void setKills(int kills) { this.kills = kills; }
    public void addKill() { this.kills++; }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("archer_level", level);
        nbt.m_128405_("archer_kills", kills);
    }

    /**
     * Without the archer_level key, both fields keep their defaults.
     */
    public void loadNBTData(CompoundTag nbt) {
        if (nbt.m_128441_("archer_level")) {
            level = nbt.m_128451_("archer_level");
            kills = nbt.m_128451_("archer_kills");
        }
    }
}
