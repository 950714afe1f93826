// Stand-in for Minecraft 1.18.2's net.minecraft.resources.ResourceKey: names an entry of a registry (here, the one dimension).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
