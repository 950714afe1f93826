// Stand-in for Minecraft 1.18.2's net.minecraft.client.model.geom.ModelPart: a baked layer (no geometry here).
package net.minecraft.client.model.geom;

public class ModelPart {
    private final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    public ModelLayerLocation getLayer() {
        return layer;
    }
}
