/*
 * Keeps an optional DiamondZombieType for one zombie, saved by its constant name.
 */
package cyvoria.myMod.feature.mob.diamond_zombie;

import net.minecraft.nbt.CompoundTag;

/**
 * No type means an ordinary zombie.
 */
public class DiamondZombieData {
    private DiamondZombieType type = null;

    public DiamondZombieType getType() {
        return type;
    }

    public void saveNBTData(CompoundTag nbt) {
        if (type != null) {
            nbt.m_128359_("diamond_zombie_type", type.name());
        }
    }

    /**
     * valueOf throws if the saved name matches no constant, so renaming SLOWING_ATTACK stops older
     * saved tags from loading.
     */
    public void loadNBTData(CompoundTag nbt) {
        if (nbt.m_128441_("diamond_zombie_type")) {
            type = DiamondZombieType.valueOf(nbt.m_128461_("diamond_zombie_type"));
        }
    }
}
