/*
 * Draws the guardian with the villager model and texture plus head and held-item layers, then adds
 * a floating overlay above it. The overlay shows the tower level, kills against getKillsToLevelUp,
 * and a health bar with numeric health, all read from the entity on each render call.
 */
package cyvoria.myMod.block.archertower;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.resources.ResourceLocation;

public class ArcherGuardianRenderer extends MobRenderer<ArcherGuardianEntity, VillagerModel<ArcherGuardianEntity>> {

    private static final ResourceLocation VILLAGER_TEXTURE = new ResourceLocation("minecraft:textures/entity/villager/villager.png");

    public ArcherGuardianRenderer(EntityRendererProvider.Context pContext) {
        super(pContext, new VillagerModel<>(pContext.m_174023_(ModelLayers.f_171210_)), 0.5F);
        this.m_115326_(new CustomHeadLayer<>(this, pContext.m_174027_()));
        this.m_115326_(new CrossedArmsItemLayer<>(this));
    }

    @Override
    public ResourceLocation m_5478_(ArcherGuardianEntity pEntity) {
        return VILLAGER_TEXTURE;
    }

    @Override
    public void m_7392_(ArcherGuardianEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);

        Minecraft mc = Minecraft.m_91087_();
        // The overlay is skipped when there is no local player, or when m_20280_ from the entity
        // to that player exceeds 256.
        if (mc.f_91074_ == null || pEntity.m_20280_(mc.f_91074_) > 256) {
            return;
        }

        int towerLevel = pEntity.getTowerLevel();
        int kills = pEntity.getKills();
        int killsNeeded = pEntity.getKillsToLevelUp();
        float health = pEntity.m_21223_();
        float maxHealth = pEntity.m_21233_();

        String levelText = "Lv." + towerLevel;
        String killText = "Kills: " + kills + "/" + killsNeeded;
        String healthText = String.format("%.0f / %.0f", health, maxHealth);

        pPoseStack.m_85836_();
        // The overlay origin sits half a block above the entity's height and is turned with the
        // camera orientation so it faces the viewer.
        pPoseStack.m_85837_(0.0D, (double)pEntity.m_20206_() + 0.5F, 0.0D);
        pPoseStack.m_85845_(mc.m_91290_().m_114470_());
        // The negative scale flips X and Y so the text reads upright, and each text unit becomes
        // 0.025 of a block.
        pPoseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        Font font = mc.f_91062_;
        // Each string is centred by starting it at minus half its width.
        float f1 = font.m_92895_(levelText) / 2.0F;
        font.m_92811_(levelText, -f1, 0.0F, 0xFFFFFF, false, pPoseStack.m_85850_().m_85861_(), pBuffer, true, 0, pPackedLight);

        f1 = font.m_92895_(killText) / 2.0F;
        font.m_92811_(killText, -f1, 10.0F, 0xAAAAAA, false, pPoseStack.m_85850_().m_85861_(), pBuffer, true, 0, pPackedLight);

        int barWidth = 60;
        int yOffset = 22;
        // The black border spans x -31..31 and y 21..27, one unit outside the 60 by 4 fill.
        GuiComponent.m_93172_(pPoseStack, -barWidth / 2 - 1, yOffset - 1, barWidth / 2 + 1, yOffset + 5, 0xFF000000);
        // Example: 25 of 50 health gives a 30-unit green fill from -30 to 0.
        int healthWidth = (int) (health / maxHealth * barWidth);
        GuiComponent.m_93172_(pPoseStack, -barWidth / 2, yOffset, -barWidth / 2 + healthWidth, yOffset + 4, 0xFF00FF00);

        f1 = font.m_92895_(healthText) / 2.0F;
        // The health text is drawn at y 21, on top of the bar.
        font.m_92811_(healthText, -f1, yOffset - 1, 0xFFFFFF, false, pPoseStack.m_85850_().m_85861_(), pBuffer, true, 0, pPackedLight);

        // Pops the matrix pushed before the translate, leaving the stack as super left it.
        pPoseStack.m_85849_();
    }
}
