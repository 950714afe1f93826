// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.texture.OverlayTexture: the hurt/white overlay (none drawn here).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int f_118083_ = 0; // NO_OVERLAY
}
