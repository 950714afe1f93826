/*
 * Draws the healer villager as a normal villager and, when the local player is within 16 blocks,
 * adds a floating experience bar and text label above its head. The values come from the
 * level-data capability. Required experience is recomputed from the level on every frame, so the
 * bar only displays stored values and never changes them.
 */
package cyvoria.myMod.feature.healer2;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.world.entity.npc.Villager;

public class HealerVillagerRenderer extends VillagerRenderer {

    public HealerVillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Forwards to render, which calls the parent's m_7392_ directly; calling this.m_7392_
        // there instead would recurse without end.
        render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    public void render(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        if (entity instanceof HealerVillagerEntity healer) {
            healer.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
                // 플레이어가 없거나 16블록보다 멀면 표시하지 않음
                if (Minecraft.m_91087_().f_91074_ == null || healer.m_20280_(Minecraft.m_91087_().f_91074_) > 16.0 * 16.0) return;

                poseStack.m_85836_();
                // Lifts the origin 0.75 above the entity's height, then applies the renderer's
                // rotation and scales to 0.025 per unit with X and Y negated.
                poseStack.m_85837_(0.0D, healer.m_20206_() + 0.75F, 0.0D);
                poseStack.m_85845_(this.f_114476_.m_114470_());
                poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

                Font font = this.m_114481_();
                int barWidth = 60;
                int barHeight = 5;
                int yPos = 17 + font.f_92710_;

                float currentExp = data.getExperience();
                // Level 1 needs 10, and level 4 needs 10 + 3 * 5 = 25.
                float requiredExp = 10 + (data.getLevel() - 1) * 5;

                // The dark frame spans x from -31 to 31, one unit wider than the fill on each
                // side.
                GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, yPos, barWidth / 2 + 1, yPos + barHeight, 0xFF404040);
                // For example, 7 of 10 gives 0.7 * 60 = 42 units; the cap keeps experience beyond
                // the requirement inside the frame.
                int expBarWidth = (int) ((currentExp / requiredExp) * barWidth);
                if (expBarWidth > barWidth) expBarWidth = barWidth;
                GuiComponent.m_93172_(poseStack, -barWidth / 2, yPos + 1, -barWidth / 2 + expBarWidth, yPos + barHeight - 1, 0xFF55FF55);

                String expText = String.format("Heal EXP: %.0f / %.0f", currentExp, requiredExp);
                float expTextWidth = font.m_92895_(expText);
                // Centred by shifting left half the measured text width.
                font.m_92811_(expText, -expTextWidth / 2, yPos + barHeight + 2, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, false, 0, packedLight);

                // Pairs with the push above; skipping it would leave the transform applied to
                // later rendering.
                poseStack.m_85849_();
            });
        }
    }
}
