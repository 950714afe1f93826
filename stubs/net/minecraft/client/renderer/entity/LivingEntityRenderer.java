// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.LivingEntityRenderer: posts
// RenderLivingEvent.Pre (cancelled: nothing drawn), draws the model with its texture, then Post.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;

import java.util.ArrayList;
import java.util.List;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * shadowRadius is dropped here; Minecraft keeps it as the size of the entity's shadow.
     */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, this, partialTicks, poseStack, buffer, packedLight))) return;
        Minecraft mc = Minecraft.m_91087_();
        mc.frame.add(new Minecraft.Drawn(entity, "model", String.valueOf(m_5478_(entity)), 0, 0, 0, 0, 0xFFFFFFFF));
        for (RenderLayer<T, M> layer : layers) {
            // Limb swing, head yaw and pitch are passed as zero here, not worked out from the
            // entity as Minecraft does.
            layer.m_6494_(poseStack, buffer, packedLight, entity, 0, 0, partialTicks, entity.f_19797_ + partialTicks, 0, 0);
        }
        MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, this, partialTicks, poseStack, buffer, packedLight));
    }

    @Override
    public M getModel() {
        return model;
    }

    public boolean m_115326_(RenderLayer<T, M> layer) { // addLayer
        return layers.add(layer);
    }
}
