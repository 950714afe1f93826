/*
 * Client-side render hooks for villagers whose m_7141_().m_35571_() equals
 * VillagerProfession.f_35599_ and that carry the warrior capability. While the capability's attack
 * animation tick is positive, the Pre handler moves the main-hand item into tempHeldItems and
 * leaves ItemStack.f_41583_ in the hand. The Post handler draws the stashed item itself along a
 * swing arc, puts it back, and then draws a level line and a health bar. The stash is keyed by
 * m_142049_, so each Pre stash depends on the matching Post for the same entity to return the
 * item.
 */
package cyvoria.myMod.feature.warrior;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 전사 주민의 공격 애니메이션과 레벨/체력 표시를 렌더링하는 클래스.
 * 여기서는 커스터마이징 전용 HumanoidModel을 사용하지 않고,
 * 기본 주민 모델을 유지합니다.
 */
@Mod.EventBusSubscriber(modid = "mymod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class WarriorRenderer {

    /**
     * Holds one entry per villager caught mid-attack. It is written in Pre and removed in Post of
     * the same render, so the map is empty once each Pre has had its Post.
     */
    private static final Map<Integer, ItemStack> tempHeldItems = new HashMap<>();

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        if (!(event.getEntity() instanceof Villager villager) || villager.m_7141_().m_35571_() != VillagerProfession.f_35599_) return;
        villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
            if (data.getAttackAnimationTick() > 0) {
                // The item is stashed before the m_21008_ call so that Post can both draw it on
                // the arc and hand it back.
                tempHeldItems.put(villager.m_142049_(), villager.m_21205_());
                villager.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            }
        });
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        if (!(event.getEntity() instanceof Villager villager)) return;

        if (villager.m_7141_().m_35571_() == VillagerProfession.f_35599_) {
            villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
                int remainingAnimationTick = data.getAttackAnimationTick();

                if (remainingAnimationTick > 0) {
                    PoseStack poseStack = event.getPoseStack();
                    MultiBufferSource buffer = event.getMultiBufferSource();
                    int light = event.getPackedLight();
                    float partialTicks = event.getPartialTick();

                    poseStack.m_85836_();
                    
                    // Attack length in ticks. With 15 ticks left and partialTicks 0.5, progress is
                    // (20 - 15 + 0.5) / 20 = 0.275, so the arc moves smoothly between ticks.
                    int totalAttackDuration = 20;

                    // progress: 0.0 -> 1.0의 애니메이션 진행도
                    float progress = (totalAttackDuration - remainingAnimationTick + partialTicks) / totalAttackDuration;
                    progress = Math.min(progress, 1.0F);

                    // Y축 높이 보정 (sqrt를 이용해 찍어내리는 느낌), 0.0 -> 1.0 -> 0.0으로 변함
                    float yOffset = Mth.m_14031_(Mth.m_14116_(progress) * (float)Math.PI) * 1.0F; // 1.0 = 찍어내리는 높이

                    // 팔 회전 애니메이션
                    float animationAngle = 90.0f + progress * 90.0f; // 90도 -> 180도

                    // 0. The Post pose has no body yaw: turn to face the way the warrior faces.
                    poseStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - villager.f_20883_));

                    // 1. 위치 이동 (Y축 보정 추가)
                    poseStack.m_85837_(0.0D, 0.4D + yOffset, -0.4D);

                    // 2. 팔 회전
                    poseStack.m_85845_(Vector3f.f_122223_.m_122240_(animationAngle));

                    ItemStack heldItem = tempHeldItems.getOrDefault(villager.m_142049_(), ItemStack.f_41583_);
                    Minecraft.m_91087_().m_91291_().m_174242_(villager, heldItem, ItemTransforms.TransformType.FIXED, false, poseStack, buffer, villager.f_19853_, light, 0, villager.m_142049_());

                    poseStack.m_85849_();
                }

                // This check does not depend on the current tick value, so a stash made in Pre is
                // returned even if the tick now reads zero.
                if (tempHeldItems.containsKey(villager.m_142049_())) {
                    villager.m_21008_(InteractionHand.MAIN_HAND, tempHeldItems.remove(villager.m_142049_()));
                }
            });
            // Runs outside the capability lambda, so every villager with the matching profession
            // gets the bar, whether attacking or not.
            drawHealthBar(villager, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        }
    }
    private static void drawHealthBar(Villager villager, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        Minecraft mc = Minecraft.m_91087_();
        
        // f_91074_ is checked for null first, so the m_20280_ call never receives null. Villagers
        // beyond the 256 threshold get no overlay.
        if (mc.f_91074_ == null || villager.m_20280_(mc.f_91074_) > 256.0) {return;}
        if (villager.m_21223_() <= 0) {return;}

        Font font = mc.f_91062_;
        
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, villager.m_20206_() + 0.5F, 0.0D); // 그려줄 위치 + 약간의 보정값
        poseStack.m_85845_(mc.m_91290_().f_114358_.m_90591_());
        // 텍스트 크기 조절
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        // A one-element array is used because the lambda below cannot reassign a local int. It
        // carries the running row offset across the level, bar and health lines.
        int[] yPos = {0};

        // 레벨 및 체력 정보 렌더링
        villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).ifPresent(data -> {
            String levelText = "Lv." + data.getLevel() + " Warrior";
            // 가운데 정렬 설정
            font.m_92811_(levelText, -font.m_92895_(levelText) / 2f, yPos[0], 0xFFD700, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos[0] += 10;

            float health = villager.m_21223_();
            float maxHealth = villager.m_21233_();
            int barWidth = 50;
            int barHeight = 4;

            // 배경 바 렌더링
            GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, yPos[0], barWidth / 2 + 1, yPos[0] + barHeight, 0xFF404040);

            // 체력 바 렌더링
            int healthBarWidth = (int)((health / maxHealth) * barWidth);
            // A health ratio of 0.25 or less is red, up to 0.5 is yellow, and anything above is
            // green. For example, 8 of 20 gives 0.4, which is yellow.
            int barColor = health / maxHealth <= 0.25f ? 0xFFFF5555 : (health / maxHealth <= 0.5f ? 0xFFFFFF55 : 0xFF55FF55);
            // The fill width is truncated: 8 of 20 gives (int)(0.4 * 50) = 20, so the fill spans x
            // -25 to -5 inside a background of -26 to 26, inset one unit top and bottom.
            GuiComponent.m_93172_(poseStack, -barWidth / 2, yPos[0] + 1, -barWidth / 2 + healthBarWidth, yPos[0] + barHeight - 1, barColor);
            yPos[0] += barHeight + 2;

            // 체력 텍스트 렌더링
            String healthText = String.format("%.0f / %.0f", health, maxHealth);
            font.m_92811_(healthText, -font.m_92895_(healthText) / 2f, yPos[0], 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
        });
        
        poseStack.m_85849_();
    }
}
