// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.block.model.ItemTransforms: the ways an item is held.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public enum TransformType {
        HEAD, FIXED
    }
}
