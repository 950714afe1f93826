/*
 * Draws a villager normally, then for MageVillagerEntity instances with level data draws an
 * experience bar and a "current / required" label above the head. The overlay only appears when
 * the client player is within 16 blocks. m_7392_ forwards to render, which calls super.m_7392_ for
 * the base drawing.
 */
package cyvoria.myMod.feature.mage;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.world.entity.npc.Villager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MageVillagerRenderer extends VillagerRenderer {

    // Log4j 로거(Logger) 생성
    private static final Logger LOGGER = LogManager.getLogger();

    public MageVillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * This is reached through the m_7392_ override below.
     */
    public void render(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // This calls super explicitly, because this.m_7392_ would route back into render without
        // end.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        if (!(entity instanceof MageVillagerEntity)) {
            return;
        }

        MageVillagerEntity mage = (MageVillagerEntity) entity;

        // Exceptions from the overlay are caught and dropped; the base villager drawn above
        // remains.
        try {
            mage.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
                // --- 거리 제한 로직 ---
                // 클라이언트 플레이어가 존재하고, 마법사와의 거리가 16블록(16*16=256) 이내인 경우에만 렌더링
                if (Minecraft.m_91087_().f_91074_ != null && mage.m_20280_(Minecraft.m_91087_().f_91074_) <= 256.0) {
                    poseStack.m_85836_();

                    // Lifts the origin to 0.75 above the entity's m_20206_() height, applies the
                    // dispatcher's rotation, and scales by 0.025 with X and Y negated.
                    poseStack.m_85837_(0.0D, mage.m_20206_() + 0.75F, 0.0D);
                    poseStack.m_85845_(this.f_114476_.m_114470_());
                    poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

                    Font font = this.m_114481_();
                    int yOffset = 17;

                    // 경험치 바 렌더링 (글꼴 줄 높이 9만큼 아래)
                    int yPos = yOffset + 9;
                    int barWidth = 60;
                    int barHeight = 5;
                    float currentExp = data.getExperience();
                    // Needed experience grows by 5 per level: 10 at level 1 and 30 at level 5.
                    float requiredExp = 10 + (data.getLevel() - 1) * 5;
                    float expPercent = currentExp / requiredExp;

                    // Dark backdrop one unit wider than the bar on each side, from x -31 to 31.
                    GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, yPos, barWidth / 2 + 1, yPos + barHeight, 0xFF404040);

                    // For example, 15 of 30 gives 0.5 and a 30-unit fill.
                    int expBarWidth = (int)(expPercent * barWidth);
                    // Experience beyond the requirement shows a full bar rather than overflowing.
                    if (expBarWidth > barWidth) expBarWidth = barWidth;

                    // The fill is inset one unit at top and bottom inside the backdrop.
                    GuiComponent.m_93172_(poseStack, -barWidth / 2, yPos + 1, -barWidth / 2 + expBarWidth, yPos + barHeight - 1, 0xFF55FFFF);

                    // %.0f rounds both values to whole numbers, e.g. "15 / 30".
                    String expText = String.format("%.0f / %.0f", currentExp, requiredExp);
                    float textWidth = font.m_92895_(expText);
                    // Centred by shifting left half the measured width, 2 units below the bar.
                    font.m_92811_(expText, -textWidth / 2.0F, yPos + barHeight + 2, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, false, 0, packedLight);

                    // This pop pairs with the push at the top of the same branch.
                    poseStack.m_85849_();
                }
            });
        } catch (Exception e) {
            // 크래시를 막기 위해 예외를 무시함
        }
    }

    @Override
    public void m_7392_(Villager p_115308_, float p_115309_, float p_115310_, PoseStack p_115311_, MultiBufferSource p_115312_, int p_115313_) {
        // Routes the engine's call into render unchanged.
        this.render(p_115308_, p_115309_, p_115310_, p_115311_, p_115312_, p_115313_);
    }
}
