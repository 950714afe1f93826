/*
 * Draws a floating panel above each ArcherEntity after it renders on the client, showing its
 * level, kills toward the next level, and a health bar with numbers. Level and kills come from the
 * client's ArcherData, which ClientboundArcherDataSyncPacket updates, while health is read from
 * the entity itself. The panel is skipped when there is no local player or the archer is too far
 * away.
 */
package cyvoria.myMod.feature.archer_entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArcherRenderer {
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, ?> event) {
        if (!(event.getEntity() instanceof ArcherEntity archer)) {
            return;
        }

        // Only draw the overlay within 16 blocks of the local player
        Minecraft mc = Minecraft.m_91087_();
        // 256.0 is 16 × 16; the same m_20280_ value is compared with a squared radius in
        // VillagerSkirmishGoal. The null check comes first because there is no local player to
        // measure from until one exists.
        if (mc.f_91074_ == null || archer.m_20280_(mc.f_91074_) > 256.0) {
            return;
        }

        archer.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
            PoseStack poseStack = event.getPoseStack();
            MultiBufferSource buffer = event.getMultiBufferSource();
            Font font = mc.f_91062_;

            String levelText = "Lv." + data.getLevel();
            // The threshold shown equals the level, matching the server rule that a level-up
            // happens once kills reach the level, so level 3 with 2 kills shows Kills: 2/3.
            String killText = "Kills: " + data.getKills() + "/" + data.getLevel();

            float health = archer.m_21223_();
            float maxHealth = archer.m_21233_();
            String healthText = String.format("%.0f/%.0f", health, maxHealth);

            poseStack.m_85836_();

            // The panel origin sits 0.5 above the value from m_20206_, and everything below is
            // laid out in the scaled units that follow.
            poseStack.m_85837_(0.0D, archer.m_20206_() + 0.5F, 0.0D);
            poseStack.m_85845_(mc.m_91290_().m_114470_());
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            int packedLight = event.getPackedLight();
            // Each line is centred by shifting it left by half its m_92895_ width; the level line
            // sits at y 0 and the kill line at y 10.
            font.m_92811_(levelText, -font.m_92895_(levelText) / 2.0f, 0, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            font.m_92811_(killText, -font.m_92895_(killText) / 2.0f, 10, 0xAAAAAA, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);

            int barWidth = 50;
            int yOffset = 20;
            // The black backing spans x -26 to 26 and y 19 to 25, one unit wider than the 50-wide
            // bar on each side.
            GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, yOffset - 1, barWidth / 2 + 1, yOffset + 5, 0xFF000000);
            // The fill is the health fraction of 50, truncated: 13 of 20 health gives (int)(0.65 ×
            // 50) = 32 units, drawn from the left edge at -25.
            int healthBarWidth = (int) ((health / maxHealth) * barWidth);
            GuiComponent.m_93172_(poseStack, -barWidth / 2, yOffset, -barWidth / 2 + healthBarWidth, yOffset + 4, 0xFF00FF00);
            // The health numbers sit at y 25, just under the bar, and are rounded to whole numbers
            // by the %.0f format.
            font.m_92811_(healthText, -font.m_92895_(healthText) / 2.0f, yOffset + 5, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);

            poseStack.m_85849_();
        });
    }
}
