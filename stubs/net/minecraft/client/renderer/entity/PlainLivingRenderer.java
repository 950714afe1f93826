// Part of the Minecraft 1.18.2 stand-in: the renderer of the vanilla living types the stand-in draws (zombie, iron golem, player).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

class PlainLivingRenderer<T extends LivingEntity> extends LivingEntityRenderer<T, EntityModel<T>> {
    private final ResourceLocation texture;

    PlainLivingRenderer(EntityRendererProvider.Context context, String texture) {
        super(context, null, 0.5F);
        this.texture = new ResourceLocation(texture);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }
}
