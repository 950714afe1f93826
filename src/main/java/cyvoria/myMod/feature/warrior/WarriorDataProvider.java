/*
 * Keeps one WarriorData per entity behind a Forge capability and writes it to and reads it from
 * the entity's NBT. Lookups, saving and loading all fetch the object through createWarriorData.
 * That method makes it once and then keeps returning it, so values restored by deserializeNBT are
 * those that later lookups get.
 */
package cyvoria.myMod.feature.warrior;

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
 * Holds one WarriorData per entity, shared by capability lookups and by NBT save and load.
 */
public class WarriorDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<WarriorData> WARRIOR_DATA_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });
    private WarriorData warriorData = null;
    /**
     * LazyOptional.of only runs createWarriorData when the optional is first resolved.
     */
    private final LazyOptional<WarriorData> optional = LazyOptional.of(this::createWarriorData);

    private WarriorData createWarriorData() {
        if (warriorData == null) {
            warriorData = new WarriorData();
        }
        return warriorData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Any side, null included, is treated alike; only WARRIOR_DATA_CAPABILITY gets the shared
        // optional.
        return cap == WARRIOR_DATA_CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        this.createWarriorData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Loading before any lookup creates the WarriorData here and fills it from the tag.
        this.createWarriorData().loadNBTData(nbt);
    }
}
