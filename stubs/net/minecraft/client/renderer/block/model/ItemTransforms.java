// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.block.model.ItemTransforms: how an item is held when drawn.
package net.minecraft.client.renderer.block.model;

public class ItemTransforms {
    public enum TransformType {
        FIXED
    }
}
