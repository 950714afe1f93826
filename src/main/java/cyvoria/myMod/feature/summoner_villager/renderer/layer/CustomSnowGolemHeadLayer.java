/*
 * Draws the block item from Blocks.f_50143_ (the pumpkin head) on a custom snow golem's head when
 * the entity reports hasPumpkin and its m_20145_ check is false. It reads the head part's pose
 * from the parent renderer's model, so the item moves with the head. It then positions and scales
 * the item and renders it through the ItemRenderer supplied by CustomSnowGolemRenderer.
 */
package cyvoria.myMod.feature.summoner_villager.renderer.layer;

import cyvoria.myMod.feature.summoner_villager.CustomSnowGolemEntity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.model.SnowGolemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class CustomSnowGolemHeadLayer extends RenderLayer<CustomSnowGolemEntity, SnowGolemModel<CustomSnowGolemEntity>> {
    private final ItemRenderer itemRenderer;

    public CustomSnowGolemHeadLayer(RenderLayerParent<CustomSnowGolemEntity, SnowGolemModel<CustomSnowGolemEntity>> renderer, ItemRenderer itemRenderer) {
        super(renderer);
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                        CustomSnowGolemEntity entity, float limbSwing, float limbSwingAmount, float partialTicks,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Both conditions must hold; otherwise nothing is pushed and the pose stack is left
        // untouched.
        if (entity.hasPumpkin() && !entity.m_20145_()) {
            // Paired with m_85849_ at the end so the translate, rotate and scale below stay local
            // to this item and do not leak into later layers.
            poseStack.m_85836_();
            // Moves into the head part's frame taken from the parent's model, so the offsets after
            // this are measured relative to the head.
            this.m_117386_().m_103851_().m_104299_(poseStack);
            float f = 0.625F;
            poseStack.m_85837_(0.0D, -0.34375D, 0.0D);
            poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F));
            // Scales uniformly to 0.625, with Y and Z negated, which mirrors the item after the
            // 180 degree rotation above.
            poseStack.m_85841_(f, -f, -f);

            // Render the pumpkin head
            ItemStack itemstack = new ItemStack(Blocks.f_50143_);
            // Rendered with the HEAD transform type, not left-handed, with the entity's light and
            // the no-overlay value; the entity, its level and m_142049_ are passed along with the
            // stack.
            this.itemRenderer.m_174242_(entity, itemstack, ItemTransforms.TransformType.HEAD, false, poseStack, buffer, entity.f_19853_, packedLight, OverlayTexture.f_118083_, entity.m_142049_());
            poseStack.m_85849_();
        }
    }
}
