/*
 * Runs on the client only. After each living entity is rendered, it draws a level line, a
 * kills-to-next-level line and a health bar with numbers above nearby villagers of profession
 * f_35592_. It reads the client-side capability, which ClientboundArcherDataSyncPacket keeps
 * current.
 */
package cyvoria.myMod.feature.archer;

import cyvoria.myMod.feature.archer_entity.ArcherDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ArcherRenderer {

    // 엔티티가 렌더링된 후에 호출되는 이벤트
    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
        if (!(event.getEntity() instanceof Villager villager)) {
            return; // 주민이 아니면 무시
        }

        if (villager.m_7141_().m_35571_() != VillagerProfession.f_35592_) {
            return; // 궁수가 아니면 무시
        }

        villager.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).ifPresent(data -> {
            Minecraft mc = Minecraft.m_91087_();
            // m_20280_ is compared against 256, the square of the 16-block limit, which avoids a
            // square root. The f_91074_ null check skips drawing when there is no local player.
            if (mc.f_91074_ == null || villager.m_20280_(mc.f_91074_) > 256) { // 16블록 이내의 주민만 표시
                return;
            }

            int level = data.getLevel();
            int kills = data.getKills();

            PoseStack poseStack = event.getPoseStack();
            MultiBufferSource buffer = event.getMultiBufferSource();
            Font font = mc.f_91062_;
            float y = villager.m_20206_() + 0.5F; // 텍스트가 표시될 높이

            // 모든 텍스트 정보를 변수로 준비
            String levelText = "Lv." + level;
            // Shows progress as kills over level, because the server levels up once kills reach
            // the current level.
            String killsText = "Kills: " + kills + "/" + level;
            float health = villager.m_21223_();
            float maxHealth = villager.m_21233_();
            // The %.0f format rounds, so fractional health such as 13.6 is shown as 14.
            String healthText = String.format("%.0f / %.0f", health, maxHealth); // 체력 텍스트 (예: 14 / 20)

            // 모든 텍스트의 너비 계산
            float levelWidth = font.m_92895_(levelText);
            float killsWidth = font.m_92895_(killsText);
            float healthWidth = font.m_92895_(healthText);

            // This push is matched by the pop at the end of the lambda, so the translation,
            // rotation and scale below never leak into later rendering.
            poseStack.m_85836_();

            poseStack.m_85837_(0.0D, y, 0.0D);
            poseStack.m_85845_(mc.m_91290_().m_114470_());
            // A scale of 0.025 makes one text pixel 0.025 blocks. The negative y scale makes
            // larger row values draw lower, so rows 0, 10 and 20 stack downward, each 0.25 blocks
            // apart.
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            // 줄 구분에 따라 순서대로 렌더링
            int packedLight = event.getPackedLight();

            // Y=0: 레벨 텍스트 (흰색)
            font.m_92811_(levelText, -levelWidth / 2.0F, 0, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);

            // Y=10: 킬 수 텍스트 (회색)
            font.m_92811_(killsText, -killsWidth / 2.0F, 10, 0xAAAAAA, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);

            // Y=20: 체력바 및 체력 텍스트
            int barWidth = 50;
            int barHeight = 4;
            int barY = 20;

            // 체력바 배경 (어두운 붉은색)
            GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, barY, barWidth / 2 + 1, barY + barHeight, 0xFF400000);

            // 실제 체력 (초록색)
            int healthBarWidth = (int) ((health / maxHealth) * barWidth);
            // A width in bar units: 14 of 20 health gives 35 of 50.
            GuiComponent.m_93172_(poseStack, -barWidth / 2, barY + 1, -barWidth / 2 + healthBarWidth, barY + barHeight - 1, 0xFF00FF00);

            // 체력 숫자 (흰색)
            font.m_92811_(healthText, -healthWidth / 2.0F, barY + barHeight + 2, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);

            // Must run on every path after the push. The only early return inside the lambda
            // happens before the push.
            poseStack.m_85849_();
        });
    }
}
