/*
 * Draws a trident villager with the standard villager renderer, then adds a bar above it showing
 * stored experience against the amount needed for the next level. The inherited hook forwards to
 * render. render draws the body first, then calls drawExperienceBar between matching pose stack
 * calls, but only for TridentVillagerEntity instances within range that carry LEVEL_DATA.
 */
package cyvoria.myMod.feature.trident_villager;

import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.world.entity.npc.Villager;

public class TridentVillagerRenderer extends VillagerRenderer {

    public TridentVillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    public void render(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This calls the superclass hook rather than this class's m_7392_, because that one
        // forwards here and would recurse.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        if (!(entity instanceof TridentVillagerEntity villager)) return;
        // A value from m_20280_ above 256, which is 16 squared, skips the bar.
        if (this.f_114476_.f_114358_.m_90592_().m_20280_(villager) > 256.0D) return;

        villager.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            poseStack.m_85836_();
            poseStack.m_85837_(0, villager.m_20206_() + 0.75F, 0);

            poseStack.m_85845_(this.f_114476_.m_114470_());
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            Font font = this.m_114481_();
            int barWidth = 60;
            int barHeight = 5;
            int yPos = 10 + font.f_92714_ + barHeight + 5;

            drawExperienceBar(poseStack, buffer, packedLight, font, data, yPos, barWidth, barHeight);

            poseStack.m_85849_();
        });
    }

    private void drawExperienceBar(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Font font, LevelData data, int y, int width, int height) {
        float currentExp = data.getExperience();
        // This uses the same threshold as addExperience, max(5, level * 5), so the label shows
        // when the next level-up happens.
        float requiredExp = Math.max(5.0F, data.getLevel() * 5.0F);
        // Progress has a floor of 0 but no cap. At level 2 with 7 points it is 0.7, which fills 42
        // of 60 units, from -30 to 12.
        float progress = currentExp > 0 ? Math.max(0.0F, currentExp / requiredExp) : 0.0F;

        int left = -width / 2;
        int right = width / 2;

        GuiComponent.m_93172_(poseStack, left - 1, y, right + 1, y + height, 0xFF404040);
        GuiComponent.m_93172_(poseStack, left, y + 1, left + (int) (width * progress), y + height - 1, 0xFFFFA000);

        // The DMG label shows experience, which onLivingHurt adds from trident damage, so it reads
        // as damage dealt toward the next level.
        String expText = String.format("DMG: %.0f / %.0f", currentExp, requiredExp);
        font.m_92811_(expText, -font.m_92895_(expText) / 2.0F, y + height, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, false, 0, packedLight);
    }
}
