/*
 * Draws the mob as a humanoid model with the standard zombie texture, then adds an overlay above
 * it. The overlay shows the level and the current and maximum health as text, plus a health bar
 * and an experience bar, all read from the values TridentZombieEntity keeps in synced data. It is
 * skipped when the dispatcher's m_114471_ value exceeds 4096, and its pose changes are always
 * popped.
 */
package cyvoria.myMod.feature.trident_zombie;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Matrix4f;

import net.minecraft.client.Minecraft;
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

public class TridentZombieRenderer extends HumanoidMobRenderer<TridentZombieEntity, HumanoidModel<TridentZombieEntity>> {

    private static final ResourceLocation ZOMBIE_LOCATION = new ResourceLocation("textures/entity/zombie/zombie.png");

    public TridentZombieRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
    }

    @Override
    public ResourceLocation m_5478_(TridentZombieEntity entity) {
        return ZOMBIE_LOCATION;
    }

    @Override
    public void m_7392_(TridentZombieEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);

        // 레벨/체력/경험치 표시는 모두 pushPose/popPose 사이에서 렌더링
        poseStack.m_85836_();
        try {
            // The return still passes through finally, so the push and the pop stay paired.
            if (this.f_114476_.m_114471_(entity) > 64 * 64)
                return;

            int level = entity.getMobLevel();
            float health = entity.m_21223_();
            float maxHealth = entity.m_21233_();
            float exp = entity.getExperience();
            float requiredExp = entity.getRequiredExperience();

            Component levelText = new TextComponent(String.format("Lv.%d", level));
            // Both numbers are rounded to whole values, so 34.6 of 45 shows as 35 / 45.
            Component healthText = new TextComponent(String.format("%.0f / %.0f", health, maxHealth));

            // Moves up by the entity's m_20206_ value plus 0.7 and turns to the dispatcher's
            // m_114470_ rotation. It then scales by 0.025 with x and y negated, so the text and
            // rectangles use coordinates where y grows downward.
            poseStack.m_85837_(0, entity.m_20206_() + 0.7, 0);
            poseStack.m_85845_(this.f_114476_.m_114470_());
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            Matrix4f matrix4f = poseStack.m_85850_().m_85861_();
            Font font = this.m_114481_();
            // m_92852_ returns an int, so the halving truncates: a width of 31 gives x = -15.
            float textX = -font.m_92852_(levelText) / 2;
            font.m_92841_(levelText, textX, 10, 0xFFFFFF, false, matrix4f, buffer, false, 0, packedLight);

            textX = -font.m_92852_(healthText) / 2;
            font.m_92841_(healthText, textX, 0, 0xFFFFFF, false, matrix4f, buffer, false, 0, packedLight);

            int barWidth = 60;
            int barHeight = 4;
            float halfWidth = barWidth / 2.0f;

            // The two backing rectangles span x from -31 to 31, one for y from -1 to 4 and one for
            // y from 4 to 9, so each is one unit wider than the bar drawn over it.
            GuiComponent.m_93172_(poseStack, (int)(-halfWidth - 1), -1, (int)(halfWidth + 1), barHeight, 0x80000000);
            GuiComponent.m_93172_(poseStack, (int)(-halfWidth - 1), barHeight, (int)(halfWidth + 1), (barHeight * 2 + 1), 0x80000000);

            // Clamping keeps the fill inside its backing even if health exceeds the maximum; 35 of
            // 45 gives about 0.78 and a right edge of -30 + 46.7, cast to 16.
            float healthPercentage = Mth.m_14036_(health / maxHealth, 0.0F, 1.0F);
            GuiComponent.m_93172_(poseStack, (int)(-halfWidth), 0, (int)(-halfWidth + barWidth * healthPercentage), barHeight - 1, 0xFFFF3232);

            // Experience fills the lower row the same way: 2 of 20 ends at -30 + 6 = -24.
            float expPercentage = Mth.m_14036_(exp / requiredExp, 0.0F, 1.0F);
            GuiComponent.m_93172_(poseStack, (int)(-halfWidth), barHeight + 1, (int)(-halfWidth + barWidth * expPercentage), (barHeight * 2), 0xFFFFFF32);

        } finally {
            // 모든 렌더링이 끝난 후 안전하게 PoseStack 상태 복원
            poseStack.m_85849_();
        }
    }

    @Override
    protected boolean m_6512_(TridentZombieEntity entity) {
        // Decides only the regular name tag; the level overlay is drawn whatever this returns.
        return Minecraft.m_91404_() && entity.m_6052_();
    }
}
