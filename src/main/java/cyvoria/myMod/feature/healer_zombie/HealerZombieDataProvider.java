/*
 * Attaches HealerZombieData to an entity as a Forge capability and persists it. Capability
 * lookups, serializeNBT and deserializeNBT all share one lazily built data instance.
 */
package cyvoria.myMod.feature.healer_zombie;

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

public class HealerZombieDataProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    public static Capability<HealerZombieData> HEALER_ZOMBIE_DATA = CapabilityManager.get(new CapabilityToken<>() { });
    /**
     * Built on first use by createHealerData, and every later call returns this same object, so
     * values loaded by deserializeNBT are the ones the capability hands out.
     */
    private HealerZombieData zombieData = null;
    private final LazyOptional<HealerZombieData> optional = LazyOptional.of(this::createHealerData);

    private HealerZombieData createHealerData() {
        if (zombieData == null) {
            zombieData = new HealerZombieData();
        }
        return zombieData;
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // Only HEALER_ZOMBIE_DATA is answered, for any side, and every other capability gets an
        // empty optional.
        return cap == HEALER_ZOMBIE_DATA ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        this.createHealerData().saveNBTData(nbt);
        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        this.createHealerData().loadNBTData(nbt);
    }
}
