/*
 * Exposes one LightningMageSource through Forge's capability lookup: getCapability answers only
 * for the LIGHTNING_MAGE_SOURCE token and returns empty for any other. Each provider instance owns
 * its own flag.
 */
package cyvoria.myMod.feature.lightning_mage_villager.capability;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LightningMageSourceProvider implements ICapabilityProvider {

    public static Capability<ILightningMageSource> LIGHTNING_MAGE_SOURCE =
            CapabilityManager.get(new CapabilityToken<>() {});

    private final ILightningMageSource impl = new LightningMageSource();
    /**
     * The optional wraps the single impl, so every successful lookup on this provider returns the
     * same object.
     */
    private final LazyOptional<ILightningMageSource> optional =
            LazyOptional.of(() -> impl);

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(
            @NotNull Capability<T> cap, @Nullable Direction side) {
        // The token is compared by reference, and cast() retypes the optional to the caller's T.
        if (cap == LIGHTNING_MAGE_SOURCE) return optional.cast();
        return LazyOptional.empty();
    }
}
