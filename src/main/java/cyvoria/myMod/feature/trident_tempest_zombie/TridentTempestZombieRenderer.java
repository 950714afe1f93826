/*
 * Draws a zombie-textured humanoid entity with a floating panel above it: a level label, a health
 * label and two stacked bars for health and experience. The base renderer draws the body first.
 * The pose stack is then changed inside a try whose finally block pops it, so the early return for
 * distant entities still leaves the stack balanced. Every value is read from the entity again on
 * each frame, and nothing is kept between calls.
 */
package cyvoria.myMod.feature.trident_tempest_zombie;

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

public class TridentTempestZombieRenderer
        extends HumanoidMobRenderer<TridentTempestZombieEntity, HumanoidModel<TridentTempestZombieEntity>> {

    private static final ResourceLocation ZOMBIE_LOCATION =
            new ResourceLocation("textures/entity/zombie/zombie.png");

    public TridentTempestZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(TridentTempestZombieEntity entity) {
        return ZOMBIE_LOCATION;
    }

    @Override
    public void m_7392_(TridentTempestZombieEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        // This call is paired with the one in the finally block, and it sits before the try so
        // that block never runs without a matching earlier call.
        poseStack.m_85836_();

        try {
            double distanceSqr = this.f_114476_.m_114471_(entity);
            // A value from m_114471_ above 4096, which is 64 squared, skips the panel, and the
            // return still passes through the finally block.
            if (distanceSqr > 64.0 * 64.0) return;

            int level = entity.getMobLevel();
            float health = entity.m_21223_();
            float maxHealth = entity.m_21233_();
            float experience = entity.getExperience();
            float requiredExp = entity.getRequiredExperience();

            // ─── 텍스트 설정 ──────────────────────────────────────────────────────
            Component levelText = new TextComponent(String.format("Lv.%d", level));
            // %.0f rounds half up, so 12.6 health out of 20 prints as 13 / 20.
            Component healthText = new TextComponent(String.format("%.0f / %.0f", health, maxHealth));

            // ─── 월드 좌표 설정 ────────────────────────────────────────────────
            double yOffset = entity.m_20206_() + 0.7;
            // The panel sits 0.7 above the value from m_20206_. The negative 0.025 scale below
            // flips x and y, so the 60 units of bar width span 1.5 world units.
            poseStack.m_85837_(0.0, yOffset, 0.0);
            poseStack.m_85845_(this.f_114476_.m_114470_());
            poseStack.m_85841_(-0.025f, -0.025f, 0.025f);

            Matrix4f pose = poseStack.m_85850_().m_85861_();
            Font font = this.m_114481_();

            // ─── Lv 텍스트 ─────────────────────────────────────────────────────
            float x = -font.m_92852_(levelText) / 2;
            font.m_92841_(levelText, x, 10f, 0xFFFFFF, false, pose, buffer, false, 0, packedLight);

            // ─── 체력 텍스트 ───────────────────────────────────────────────────
            x = -font.m_92852_(healthText) / 2;
            font.m_92841_(healthText, x, 0f, 0xFFFFFF, false, pose, buffer, false, 0, packedLight);

            // ─── 체력바 및 경험치바 (2층 구조) ──────────────────────────────────
            int barWidth = 60;
            int barHeight = 4;
            float left = -barWidth / 2f;

            // 체력 바 (첫 줄)
            GuiComponent.m_93172_(poseStack, (int)(left - 1), -1, (int)(left + barWidth + 1), barHeight, 0x80000000);
            // With 15 of 20 health the ratio is 0.75, so the fill runs from -30 to 15 inside a
            // background that runs from -31 to 31.
            float healthRatio = Mth.m_14036_(health / maxHealth, 0f, 1f);
            GuiComponent.m_93172_(poseStack, (int) left, 0, (int)(left + barWidth * healthRatio), barHeight - 1, 0xFFFF3232);

            // 경험치 바 (두 번째 줄)
            GuiComponent.m_93172_(poseStack, (int)(left - 1), barHeight, (int)(left + barWidth + 1), barHeight * 2 + 1, 0x80000000);
            float expRatio = Mth.m_14036_(experience / requiredExp, 0f, 1f);
            GuiComponent.m_93172_(poseStack, (int) left, barHeight + 1, (int)(left + barWidth * expRatio), barHeight * 2, 0xFFFFFF32);
        } finally {
            poseStack.m_85849_(); // ✅ 반드시 Pop
        }
    }
}
