// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.layers.CustomHeadLayer: the item worn on the head.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public class CustomHeadLayer<T extends LivingEntity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * modelSet is ignored here; Minecraft's builds skull models from it and draws the head-slot
     * item.
     */
    public CustomHeadLayer(LivingEntityRenderer<T, M> renderer, EntityModelSet modelSet) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, T entity, float limbSwing,
                        float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) { // render: nothing drawn here
    }
}
