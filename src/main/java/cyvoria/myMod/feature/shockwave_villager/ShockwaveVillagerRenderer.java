/*
 * Draws villagers with the vanilla villager renderer and, for a ShockwaveVillagerEntity near the
 * camera, adds an experience bar labelled "EXP: current / required" above its head. render does
 * the normal draw first, then sets up a camera-facing pose and hands it to drawExperienceBar,
 * which reads the entity's LevelData.
 */
package cyvoria.myMod.feature.shockwave_villager;

import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.world.entity.npc.Villager;

public class ShockwaveVillagerRenderer extends VillagerRenderer {

    public ShockwaveVillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Delegates to render, which calls super.m_7392_ rather than this override, so there is no
        // loop.
        render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    public void render(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        if (!(entity instanceof ShockwaveVillagerEntity villager)) {
            return;
        }

        // Only draw the bar within 16 blocks of the camera
        if (this.f_114476_.f_114358_.m_90592_().m_20280_(villager) > 256.0) return;

        villager.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            // Pushed here and popped after drawing, so the translation, rotation and scale do not
            // leak into later rendering.
            poseStack.m_85836_();
            poseStack.m_85837_(0.0, villager.m_20206_() + 0.75F, 0.0);
            poseStack.m_85845_(this.f_114476_.m_114470_());
            // Negative x and y keep the text upright toward the camera, with y growing downward;
            // at 0.025 per unit, the 60-wide bar spans 1.5 blocks.
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
            Font font = this.m_114481_();
            int barWidth = 60;
            int barHeight = 5;
            // With a font line height of 9, this places the bar 29 units below the origin.
            int yPos = 10 + font.f_92714_ + barHeight + 5;
            drawExperienceBar(poseStack, buffer, packedLight, font, data, yPos, barWidth, barHeight);
            poseStack.m_85849_();
        });
    }

    private void drawExperienceBar(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Font font, LevelData data, int y, int width, int height) {
        float currentExp = data.getExperience();
        // Recomputed from the level rather than read from storage: level 1 needs 10, level 4 needs
        // 25.
        float requiredExp = 10 + ((data.getLevel() - 1) * 5);
        // Example: 5 of 10 gives 0.5, so 30 of the 60 pixels are filled.
        float ratio = currentExp > 0 ? Math.max(0, currentExp / requiredExp) : 0;
        int xStart = -width / 2;
        int xEnd = width / 2;
        GuiComponent.m_93172_(poseStack, xStart - 1, y, xEnd + 1, y + height, 0xFF404040);
        GuiComponent.m_93172_(poseStack, xStart, y + 1, xStart + (int)(width * ratio), y + height - 1, 0xFF55FFFF);
        String text = String.format("EXP: %d / %d", (int)currentExp, (int)requiredExp);
        // Centered by shifting left by half the text width, 2 units below the bar.
        font.m_92811_(text, -font.m_92895_(text) / 2.0f, y + height + 2, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
    }
}
