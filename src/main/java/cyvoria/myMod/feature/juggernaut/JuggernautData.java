package cyvoria.myMod.feature.juggernaut;

import net.minecraft.nbt.CompoundTag;

/**
 * Per-villager juggernaut state. A new villager starts at level 1 with no accumulated damage.
 */
public class JuggernautData {
    private int level = 1; // 현재 주거너트 레벨
    private float damageTaken = 0.0f; // 현재 레벨에서 쌓인 데미지

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getDamageTaken() {
        return damageTaken;
    }

    public void addDamageTaken(float amount) {
        this.damageTaken += amount;
    }

    public void setDamageTaken(float amount) {
        this.damageTaken = amount;
    }

    /**
     * 데이터를 NBT 태그에 저장합니다.
     * @param nbt 저장할 대상이 될 NBT 태그
     */
    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128405_("juggernaut_level", level);
        nbt.m_128350_("juggernaut_damage_taken", damageTaken);
    }

    /**
     * NBT 태그로부터 데이터를 불러옵니다.
     * @param nbt 데이터를 읽어올 대상이 될 NBT 태그
     */
    public void loadNBTData(CompoundTag nbt) {
        // Damage is read only when the level key is present; otherwise both fields keep their
        // current values.
        if (nbt.m_128441_("juggernaut_level")) {
            level = nbt.m_128451_("juggernaut_level");
            damageTaken = nbt.m_128457_("juggernaut_damage_taken");
        }
    }
}
