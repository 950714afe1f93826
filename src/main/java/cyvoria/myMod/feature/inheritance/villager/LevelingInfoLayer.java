/*
 * Draws a level label, a health bar and a health readout on the client above each
 * AbstractLevelingVillagerEntity that has the LEVEL_DATA capability, stacking the rows downward
 * from 0. It uses the same f_91074_ null check and 256.0 limit on m_20280_ as the healer zombie
 * panel. It sits 0.75 rather than 0.6 above m_20206_ and uses a narrower 60-wide bar.
 */
package cyvoria.myMod.feature.inheritance.villager;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class LevelingInfoLayer {

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
        if (!(event.getEntity() instanceof AbstractLevelingVillagerEntity entity)) {
            return;
        }

        entity.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || entity.m_20280_(mc.f_91074_) > 256.0D) return;

            PoseStack poseStack = event.getPoseStack();
            MultiBufferSource buffer = event.getMultiBufferSource();
            Font font = mc.f_91062_;
            int packedLight = event.getPackedLight();

            poseStack.m_85836_();

            float yOffset = entity.m_20206_() + 0.75F;
            poseStack.m_85837_(0, yOffset, 0);

            poseStack.m_85845_(mc.m_91290_().m_114470_());
            float scale = 0.025F;
            poseStack.m_85841_(-scale, -scale, scale);

            int yPos = 0;

            String levelText = "Lv." + data.getLevel();
            float textWidth = font.m_92895_(levelText);
            font.m_92811_(levelText, -textWidth / 2f, yPos, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            // The label sits at 0, the bar at 10 and the health text at 17, after the barHeight
            // plus 2 step.
            yPos += 10;

            float health = entity.m_21223_();
            float maxHealth = entity.m_21233_();

            // 체력 바 렌더링
            int barWidth = 60;
            int barHeight = 5;
            // The grey border spans -31 to 31 over the full 5-unit height. That makes it one unit
            // wider on each side than the red fill drawn next, which is also inset one unit top
            // and bottom.
            GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, yPos, barWidth / 2 + 1, yPos + barHeight, 0xFF404040); // 테두리

            // The width is truncated to whole units: 7 of 20 health gives 0.35 × 60 = 21, so the
            // fill runs from -30 to -9.
            int healthBarWidth = (int) ((health / maxHealth) * barWidth);
            GuiComponent.m_93172_(poseStack, -barWidth / 2, yPos + 1, -barWidth / 2 + healthBarWidth, yPos + barHeight - 1, 0xFFFF5555); // 채우기

            yPos += barHeight + 2;

            // 체력 텍스트 렌더링
            String healthText = String.format("%.0f / %.0f", health, maxHealth);
            float healthTextWidth = font.m_92895_(healthText);
            font.m_92811_(healthText, -healthTextWidth / 2f, yPos, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);

            poseStack.m_85849_();
        });
    }
}
