// Stand-in for Minecraft 1.18.2's net.minecraft.client.model.geom.EntityModelSet: the loaded model layers (no geometry here).
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
