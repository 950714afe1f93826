// Stand-in for Minecraft 1.18.2's net.minecraft.sounds.SoundEvent: a named sound (none is played).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    public SoundEvent(ResourceLocation location) {
    }
}
