// Stand-in for Minecraft 1.18.2's net.minecraft.client.model.geom.ModelPart: a baked layer (no geometry here).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

public class ModelPart {
    private final ModelLayerLocation layer;
    private final Map<String, ModelPart> children = new HashMap<>();

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }

    public ModelPart getChild(String name) {
        return children.computeIfAbsent(name, n -> new ModelPart(layer));
    }

    public void m_104299_(PoseStack poseStack) { // translateAndRotate: a part here has no offset or turn of its own
    }
}
