// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.MultiBufferSource: where draws go.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
