/*
 * Exposes one DiamondZombieData per entity as a Forge capability and saves it with the entity.
 * Lookups and NBT calls all go through createDiamondData, which makes the data on first use and
 * returns that same object afterwards.
 */
package cyvoria.myMod.feature.mob.diamond_zombie;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DiamondZombieDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * The anonymous token carries the generic type; getCapability compares each request against
     * this object by identity.
     */
    public static Capability<DiamondZombieData> DIAMOND_ZOMBIE_DATA = CapabilityManager.get(new CapabilityToken<>() { });
    private DiamondZombieData zombieData = null;
    private final LazyOptional<DiamondZombieData> optional = LazyOptional.of(this::createDiamondData);

    private DiamondZombieData createDiamondData() {
        if (zombieData == null) {
            zombieData = new DiamondZombieData();
        }
        return zombieData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored, and any other capability gets an empty optional.
        return cap == DIAMOND_ZOMBIE_DATA ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Saving a zombie whose data was never touched still yields a tag, left empty because no
        // type is set.
        this.createDiamondData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.createDiamondData().loadNBTData(nbt);
    }
}
