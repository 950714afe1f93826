/*
 * Gives an entity one LevelData through a Forge capability and stores it in the entity's NBT. The
 * LazyOptional, save and load all obtain the object from createLevelData. The first of them to run
 * makes it, and the others share it, so a lookup after loading returns the loaded values.
 */
package cyvoria.myMod.feature.inheritance;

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

/**
 * Holds one LevelData per entity, shared by capability lookups and by NBT save and load.
 */
public class LevelDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<LevelData> LEVEL_DATA = CapabilityManager.get(new CapabilityToken<>() { });
    private LevelData levelData = null;
    private final LazyOptional<LevelData> optional = LazyOptional.of(this::createLevelData);

    /**
     * Creates the LevelData on the first call and returns that same object on every later call.
     */
    private LevelData createLevelData() {
        if (levelData == null) {
            levelData = new LevelData();
        }
        return levelData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side argument plays no part; a capability other than LEVEL_DATA yields an empty
        // optional.
        return cap == LEVEL_DATA ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        this.createLevelData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Loads into the shared instance, so an optional already handed out sees the new values.
        this.createLevelData().loadNBTData(nbt);
    }
}
