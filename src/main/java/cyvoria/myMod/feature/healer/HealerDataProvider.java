/*
 * Attaches one HealerData to an entity as a Forge capability and saves it with the entity's NBT.
 * Capability lookups, serializeNBT and deserializeNBT all go through createHealerData, so
 * whichever runs first creates the object and the rest reuse it. As a result, data loaded from NBT
 * is what later lookups see.
 */
package cyvoria.myMod.feature.healer;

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
 * Holds one HealerData per entity, shared by capability lookups and by NBT save and load.
 */
public class HealerDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<HealerData> HEALER_DATA_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() { });
    private HealerData healerData = null;
    private final LazyOptional<HealerData> optional = LazyOptional.of(this::createHealerData);

    private HealerData createHealerData() {
        if (healerData == null) {
            healerData = new HealerData();
        }
        return healerData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only the matching capability gets the shared optional, whatever the side, including
        // null; any other capability gets an empty one.
        return cap == HEALER_DATA_CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // Saving before any lookup still creates a HealerData and writes its default values.
        this.createHealerData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.createHealerData().loadNBTData(nbt);
    }
}
