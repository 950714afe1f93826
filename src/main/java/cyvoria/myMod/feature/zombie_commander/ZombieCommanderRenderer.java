/*
 * Draws the commander with a humanoid model and the vanilla zombie texture, then adds a
 * camera-facing overlay above its head: display name, "Lv.N", a red health bar and "current / max"
 * text. m_7392_ draws the model through super first, then wraps every overlay transform in an
 * m_85836_ / m_85849_ pair.
 */
package cyvoria.myMod.feature.zombie_commander;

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
 * 좀비 지휘관을 렌더링하는 클래스.
 * 이름, 레벨, 체력 바를 머리 위에 표시합니다.
 */
public class ZombieCommanderRenderer extends HumanoidMobRenderer<ZombieCommanderEntity, HumanoidModel<ZombieCommanderEntity>> {

    private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieCommanderRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(ZombieCommanderEntity entity) {
        return ZOMBIE_LOCATION;
    }

    @Override
    public void m_7392_(ZombieCommanderEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // The model is drawn first so it stays outside the overlay's translate, rotate and scale.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // Push a copy of current Matrix to stack for rendering on screen
        poseStack.m_85836_();

        try {
            // Check Distance to entity
            if (this.f_114476_.m_114471_(entity) > 4096.0D) return;

            // Values are read fresh each frame. %.0f rounds, so 17.6 of 40 shows as "18 / 40".
            int level = entity.getMobLevel();
            float health = entity.m_21223_();
            float maxHealth = entity.m_21233_();
            Component nameText = entity.m_5446_();
            Component levelText = new TextComponent(String.format("Lv.%d", level));
            Component healthText = new TextComponent(String.format("%.0f / %.0f", health, maxHealth));

            // Translate for rendering on screen
            poseStack.m_85837_(0.0D, entity.m_20206_() + 0.9D, 0.0D);
            // Rotates render according to camera
            poseStack.m_85845_(this.f_114476_.m_114470_());
            // Scales down Size for drawing on screen
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            // Captured after the scale, so the text uses the same transform the bars get through
            // poseStack.
            Matrix4f matrix4f = poseStack.m_85850_().m_85861_();
            Font font = this.m_114481_();
            int yPos = 0;
            final int WHITE = 0xFFFFFF;
            final int GOLD = 0xFFDAA520;
            // An alpha of 0x80 makes the background half transparent.
            final int GRAY_BACKGROUND = 0x80000000;
            final int RED_HEALTH = 0xFFFF3232;
            int textX;

            // Integer division centers the text: a width of 25 gives x = -12.
            textX = -font.m_92852_(nameText) / 2;
            font.m_92841_(nameText, textX, yPos, GOLD, false, matrix4f, buffer, true, 0, packedLight);
            yPos += 10;

            textX = -font.m_92852_(levelText) / 2;
            font.m_92841_(levelText, textX, yPos, WHITE, false, matrix4f, buffer, false, 0, packedLight);
            yPos += 10;

            int barWidth = 60;
            int barHeight = 4;
            float barHalfWidth = barWidth / 2.0f;
            // The background spans x -31 to 31 and starts one row above the fill.
            GuiComponent.m_93172_(poseStack, (int)(-barHalfWidth - 1), yPos - 1, (int)(barHalfWidth + 1), yPos + barHeight, GRAY_BACKGROUND);
            
            // Clamping keeps the fill inside the bar when health exceeds the maximum or is
            // negative. For example, 15 of 60 gives 0.25, which fills x -30 to -15.
            float healthPercentage = Mth.m_14036_(health / maxHealth, 0.0F, 1.0F);
            GuiComponent.m_93172_(poseStack, (int)(-barHalfWidth), yPos, (int)(-barHalfWidth + (barWidth * healthPercentage)), yPos + barHeight - 1, RED_HEALTH);
            // Only the bar height is added, so the health text sits directly under the bar with no
            // gap.
            yPos += barHeight;

            textX = -font.m_92852_(healthText) / 2;
            font.m_92841_(healthText, textX, yPos, WHITE, false, matrix4f, buffer, false, 0, packedLight);
        } finally {
            // 조기 반환이나 오류가 있어도 PoseStack이 꼬이지 않도록 항상 pop
            poseStack.m_85849_();
        }
    }
}
