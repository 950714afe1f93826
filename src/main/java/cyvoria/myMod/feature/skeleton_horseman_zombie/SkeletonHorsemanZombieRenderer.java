package cyvoria.myMod.feature.skeleton_horseman_zombie;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Draws the entity with the stock humanoid model and zombie texture, then a health and level HUD
 * above it with no name tag.
 */
public class SkeletonHorsemanZombieRenderer extends HumanoidMobRenderer<SkeletonHorsemanZombieEntity, HumanoidModel<SkeletonHorsemanZombieEntity>> {

    private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("textures/entity/zombie/zombie.png");

    public SkeletonHorsemanZombieRenderer(EntityRendererProvider.Context context) {
        // 좀비의 기본 모델 레이어를 사용.
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(SkeletonHorsemanZombieEntity entity) {
        return ZOMBIE_LOCATION;
    }

    @Override
    public void m_7392_(SkeletonHorsemanZombieEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight); // 기본 좀비 모습 렌더링

        // 카메라에서 너무 멀리 있으면 텍스트를 그리지 않음
        if (this.f_114476_.m_114471_(pEntity) > 64 * 64) {
            // Returns before the pose push below, so this path needs no matching pop.
            return;
        }

        // == 텍스트 및 게이지에 표시할 데이터 준비 ===
        int level = pEntity.getRiderLevel();
        float currentHealth = pEntity.m_21223_();
        float maxHealth = pEntity.m_21233_();
        float currentExperience = pEntity.getExperience();
        float requiredExperience = pEntity.getRequiredExperience();

        Component levelText = new TextComponent(String.format("Lv.%d", level));
        // %.0f rounds both values to whole numbers, e.g. 17.6 and 20.0 show as "18 / 20".
        Component healthText = new TextComponent(String.format("%.0f / %.0f", currentHealth, maxHealth));

        // === 3D 공간에 HUD를 그리기 위한 준비 ===
        pPoseStack.m_85836_(); // 현재까지의 3D 변환 상태를 저장
        // Every step from here until the pop changes only the pushed pose entry.
        pPoseStack.m_85837_(0.0, pEntity.m_20206_() + 0.7, 0.0); // 머리 위로 살짝 평행 이동

        // 카메라가 항상 정면을 보도록 회전
        pPoseStack.m_85845_(this.f_114476_.m_114470_());
        // 크기를 줄이고 x, y축을 뒤집어서 글자가 바로 보이게 함
        pPoseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        // Read after the translate, rotate and scale, so the text uses the HUD transform.
        Matrix4f matrix4f = pPoseStack.m_85850_().m_85861_();
        Font font = this.m_114481_();

        // === 텍스트 그리기 ===
        // 두 텍스트 모두 가로 중앙에 그리며, 레벨 텍스트는 체력 텍스트 아래에 그립니다.
        float textX = -font.m_92852_(levelText) / 2;
        // The width is an int, so halving it rounds toward zero: a 25-wide label starts at x =
        // -12.
        font.m_92841_(levelText, textX, 10, 0xFFFFFF, false, matrix4f, pBuffer, false, 0, pPackedLight);

        textX = -font.m_92852_(healthText) / 2;
        font.m_92841_(healthText, textX, 0, 0xFFFFFF, false, matrix4f, pBuffer, false, 0, pPackedLight);

        // === 경험치 & 체력 게이지 그리기 ===
        int barWidth = 60;
        int barHeight = 4;
        // 30 here, so fills span x -30 to 30 and backgrounds one unit wider on each side (-31 to
        // 31).
        float barCenterX = barWidth / 2.0f;

        // 게이지 배경 (반투명한 검은색)
        GuiComponent.m_93172_(pPoseStack, (int)(-barCenterX - 1), -1, (int)(barCenterX + 1), barHeight, 0x80000000);
        // The second row covers y 4 to 9, under the health row (-1 to 4), and holds the experience
        // fill at y 5 to 8.
        GuiComponent.m_93172_(pPoseStack, (int)(-barCenterX - 1), barHeight, (int)(barCenterX + 1), barHeight * 2 + 1, 0x80000000);

        // 체력 게이지 채우기 (빨간색)
        float healthPercentage = Mth.m_14036_(currentHealth / maxHealth, 0f, 1f);
        // Clamping keeps the fill inside the bar. 10 of 20 health fills from -30 to 0.
        GuiComponent.m_93172_(pPoseStack, (int)(-barCenterX), 0, (int)(-barCenterX + barWidth * healthPercentage), barHeight - 1, 0xFFFF3232);

        // 경험치 게이지 채우기 (노란색)
        float expPercentage = Mth.m_14036_(currentExperience / requiredExperience, 0f, 1f);
        // 3 of 12 experience fills 15 of the 60 units.
        GuiComponent.m_93172_(pPoseStack, (int)(-barCenterX), barHeight + 1, (int)(-barCenterX + barWidth * expPercentage), barHeight * 2, 0xFFFFFF32);

        // Must pair with the push above, or the HUD transform stays on the stack for whatever
        // renders next.
        pPoseStack.m_85849_(); // 3D 변환 상태를 다시 원래대로 복원
    }

    // 엔티티 이름표를 그리지 않도록 함
    @Override
    protected boolean m_6512_(SkeletonHorsemanZombieEntity p_115705_) {
        return false;
    }
}
