// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.layers.RenderLayer: a part drawn over an entity's model (nothing drawn here).
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public abstract class RenderLayer<T extends LivingEntity, M extends EntityModel<T>> {
    private final LivingEntityRenderer<T, M> renderer;

    protected RenderLayer(LivingEntityRenderer<T, M> renderer) {
        this.renderer = renderer;
    }
}
