/*
 * Draws a summoner villager as a plain villager, then floats an experience bar and caption above
 * its head, turned to face the camera. The parent's render hook forwards to the render overload.
 * That overload draws the villager first, then adds the bar only for summoners within 16 blocks of
 * the camera that carry level data.
 */
package cyvoria.myMod.feature.summoner_villager;

import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.world.entity.npc.Villager;

public class SummonerVillagerRenderer extends VillagerRenderer {

    public SummonerVillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    public void render(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        if (entity instanceof SummonerVillagerEntity villager) {
            // 256 is the squared distance of 16 blocks.
            if (this.f_114476_.f_114358_.m_90592_().m_20280_(villager) > 256.0D) {
                return;
            }

            villager.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(cap -> {
                // Pushed here and popped at the end so the translation, rotation and scale do not
                // leak into later rendering.
                poseStack.m_85836_();
                poseStack.m_85837_(0.0D, villager.m_20206_() + 0.75F, 0.0D);
                poseStack.m_85845_(this.f_114476_.m_114470_());
                poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

                Font font = this.m_114481_();
                int barWidth = 60;
                int barHeight = 5;
                // 9 is the font's line height
                int yPos = 10 + 9 + barHeight + 5;

                this.drawExperienceBar(poseStack, buffer, packedLight, font, cap, yPos, barWidth, barHeight);

                poseStack.m_85849_();
            });
        }
    }

    private void drawExperienceBar(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Font font, LevelData data, int y, int width, int height) {
        float currentExp = data.getExperience();
        // The requirement is at least 5, otherwise 5 per level: level 3 needs 15. With 6 of 15 the
        // ratio is 0.4, filling 24 of 60 pixels; zero or negative experience gives no fill.
        float requiredExp = Math.max(5.0F, data.getLevel() * 5.0F);
        float ratio = currentExp > 0 ? Math.max(0, currentExp / requiredExp) : 0;

        // A dark frame one pixel wider on each side, with the green fill inset one pixel top and
        // bottom and starting at the left edge.
        GuiComponent.m_93172_(poseStack, -width / 2 - 1, y, width / 2 + 1, y + height, 0xFF404040);
        GuiComponent.m_93172_(poseStack, -width / 2, y + 1, -width / 2 + (int)(width * ratio), y + height - 1, 0xFF4CAF50);

        String text = String.format("Summon DMG: %.0f / %.0f", currentExp, requiredExp);
        // Centred on its measured width, directly under the bar.
        font.m_92811_(text, -font.m_92895_(text) / 2.0F, y + height, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, false, 0, packedLight);
    }

    @Override
    public void m_7392_(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        this.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
