// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.layers.CustomHeadLayer: the item worn on the head.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public class CustomHeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public CustomHeadLayer(LivingEntityRenderer<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
    }
}
