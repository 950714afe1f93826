/*
 * Attaches one lazily created ArcherData to an entity and saves and loads it as a CompoundTag.
 * getCapability hands out the shared LazyOptional only for ARCHER_DATA_CAPABILITY. serializeNBT
 * and deserializeNBT reach the same instance through createArcherData, so whichever path runs
 * first creates it and the others reuse it.
 */
package cyvoria.myMod.feature.archer_entity;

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

public class ArcherDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<ArcherData> ARCHER_DATA_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
    private ArcherData archerData = null;
    /**
     * Resolving this optional calls createArcherData, so capability users get the same object the
     * NBT methods read and write.
     */
    private final LazyOptional<ArcherData> optional = LazyOptional.of(this::createArcherData);

    private ArcherData createArcherData() {
        if (this.archerData == null) {
            this.archerData = new ArcherData();
        }
        return this.archerData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ARCHER_DATA_CAPABILITY) {
            return optional.cast();
        }
        // Any other capability gets an empty optional, so ifPresent callbacks elsewhere skip it.
        return LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        createArcherData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        createArcherData().loadNBTData(nbt);
    }
}
