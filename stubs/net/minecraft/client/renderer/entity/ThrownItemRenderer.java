// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.ThrownItemRenderer: draws a thrown item.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    private static final ResourceLocation ITEMS = new ResourceLocation("textures/atlas/blocks.png");

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return ITEMS;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Minecraft.m_91087_().frame.add(new Minecraft.Drawn(entity, "model", String.valueOf(m_5478_(entity)), 0, 0, 0, 0, 0xFFFFFFFF));
    }
}
