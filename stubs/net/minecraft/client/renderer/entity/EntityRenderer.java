// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_; // entityRenderDispatcher
    private final Font font;

    protected EntityRenderer(EntityRendererProvider.Context context) {
        this.f_114476_ = context.dispatcher;
        this.font = context.font;
    }

    public abstract ResourceLocation m_5478_(T entity); // getTextureLocation

    /**
     * Empty here; Minecraft's draws the name tag when the name should show.
     */
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) { // render
    }

    protected boolean m_6512_(T entity) { // shouldShowName
        return entity.m_6052_();
    }

    public Font m_114481_() { // getFont
        return font;
    }
}
