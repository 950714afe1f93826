package cyvoria.myMod.feature.lightning_mage_villager;

import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.world.entity.npc.Villager;

/**
 * Draws the standard villager model and then a level overlay above it.
 */
public class LightningMageVillagerRenderer extends VillagerRenderer {

    public LightningMageVillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The model is drawn first so the overlay renders over it.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        if (entity instanceof LightningMageVillagerEntity villager) {
            // 3D UI 렌더링
            // 카메라 엔티티와 거리가 16블럭 밖이면 UI를 그리지 않음 (성능 향상)
            if (this.f_114476_.f_114358_.m_90592_().m_20280_(villager) > 256.0D) return;

            villager.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
                // The push and pop both sit inside ifPresent, so without the capability nothing is
                // pushed.
                poseStack.m_85836_(); // PoseStack 시작
                poseStack.m_85837_(0.0D, villager.m_20206_() + 0.75F, 0.0D); // 머리 위로 이동
                poseStack.m_85845_(this.f_114476_.m_114470_()); // 카메라를 바라보도록 회전
                poseStack.m_85841_(-0.025F, -0.025F, 0.025F); // 크기 조절

                Font font = this.m_114481_();

                // 바 크기 및 위치 설정
                int barWidth = 60; // 바 너비

                int barHeight = 5; // 바 높이

                // --- 경험치 바 표시 ---
                int yPos = 10 + font.f_92710_ + barHeight + 5; // 경험치 바 위치
                drawExperienceBar(poseStack, buffer, packedLight, font, data, yPos, barWidth, barHeight);

                poseStack.m_85849_(); // PoseStack 종료
            });
        }
    }

    // 경험치 바를 렌더링하는 메소드
    private void drawExperienceBar(PoseStack poseStack, MultiBufferSource buffer, int packedLight, Font font, LevelData data, int y, int width, int height) {
        float currentExp = data.getExperience();
        // Must match the requirement formula in addExperience, or the bar and leveling will
        // disagree.
        float requiredExp = Math.max(5.0f, data.getLevel() * 5.0f);
        // Leftover EXP is below the requirement, so the ratio stays under 1. For example, 7 of 15
        // gives 28 of the 60 width. Zero or negative EXP gives an empty bar.
        float ratio = currentExp > 0 ? currentExp / requiredExp : 0.0f;

        // 배경 바 (어두운 회색)
        GuiComponent.m_93172_(poseStack, -width / 2 - 1, y, width / 2 + 1, y + height, 0xFF404040);

        // 경험치 바 (파란색)
        GuiComponent.m_93172_(poseStack, -width / 2, y + 1, -width / 2 + (int) (width * ratio), y + height - 1, 0xFF00D1FF); // 파란색 계열

        // 경험치 텍스트 그리기
        String xpText = String.format("DMG: %.0f / %.0f", currentExp, requiredExp);
        // The text is drawn starting at the bar's bottom edge.
        font.m_92811_(xpText, -font.m_92895_(xpText) / 2.0f, y + height, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, false, 0, packedLight);
    }
}
