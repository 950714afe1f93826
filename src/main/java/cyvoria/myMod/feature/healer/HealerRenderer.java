/*
 * Shows healer cooldowns and stats above villagers on the client. Cooldown packets put entity id
 * to remaining ticks into activeCooldowns. At the end of each client tick, every entry drops by
 * one, and entries at zero or below are removed. After a living entity renders, a qualifying
 * villager gets lines stacked downward in a pushed pose. These are the cooldown when present, then
 * level, heal progress, a health bar and a numeric fraction.
 */
package cyvoria.myMod.feature.healer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HealerRenderer {

    /**
     * Keyed by entity id: a new packet for the same id overwrites the remaining time rather than
     * adding to it.
     */
    public static final Map<Integer, Integer> activeCooldowns = new ConcurrentHashMap<>();

    public static void startCooldown(int entityId, int durationTicks) {
        activeCooldowns.put(entityId, durationTicks);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && !activeCooldowns.isEmpty()) {
            // Decrementing before removal means an entry of 1 becomes 0 and is removed on the same
            // tick. A 200-tick cooldown therefore stays listed for 200 ticks.
            activeCooldowns.replaceAll((id, ticks) -> ticks - 1);
            activeCooldowns.values().removeIf(ticks -> ticks <= 0);
        }
    }

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
        if (!(event.getEntity() instanceof Villager)) return;
        Villager villager = (Villager) event.getEntity();
        // Label drawing uses the same profession constant as HealerEventHandler. It is also
        // skipped when f_91074_ is null or m_20280_ exceeds 256.0.
        if (villager.m_7141_().m_35571_() != VillagerProfession.f_35589_) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || villager.m_20280_(mc.f_91074_) > 256.0D) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();
        Font font = mc.f_91062_;

        // Every early return sits before this push, so the pop at the end always pairs with it.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, villager.m_20206_() + 0.5F, 0.0D);
        poseStack.m_85845_(mc.m_91290_().m_114470_());
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

        int packedLight = event.getPackedLight();
        // yPos moves down 10 per text line. The cooldown line, when present, shifts the others
        // down by one slot.
        int yPos = 0;

        if (activeCooldowns.containsKey(villager.m_142049_())) {
            int remainingTicks = activeCooldowns.get(villager.m_142049_());
            // 20 ticks per second, so 90 ticks shows "4.5s".
            float remainingSeconds = remainingTicks / 20.0F;
            String cooldownText = String.format("Cooldown: %.1fs", remainingSeconds);
            font.m_92811_(cooldownText, -font.m_92895_(cooldownText) / 2.0F, yPos, 0xFFB3B3, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos += 10;
        }

        LazyOptional<HealerData> optionalData = villager.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY);
        if (optionalData.isPresent()) {
            HealerData healerData = optionalData.orElseThrow(() -> new IllegalStateException("Healer capability should be present here!"));
            int level = healerData.getLevel();
            float totalHealed = healerData.getTotalHealed();
            // The next-level threshold matches VillagerHealGoal's level * 20 rule. The total is
            // cumulative and never reset, so a level 3 healer with 45 healed shows "Heal EXP: 45 /
            // 60".
            float healRequiredForNextLevel = level * 20;
            String levelText = "Lv." + level + " Healer";
            String healProgressText = String.format("Heal EXP: %.0f / %.0f", totalHealed, healRequiredForNextLevel);
            String healthText = String.format("%.0f / %.0f", villager.m_21223_(), villager.m_21233_());

            font.m_92811_(levelText, -font.m_92895_(levelText) / 2.0F, yPos, 0x55FF55, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos += 10;
            font.m_92811_(healProgressText, -font.m_92895_(healProgressText) / 2.0F, yPos, 0xAAAAAA, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos += 10;

            int barWidth = 50, barHeight = 4;
            // The background spans -26 to 26, one unit wider on each side than the 50-wide fill
            // area. The fill is inset one unit top and bottom.
            GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, yPos, barWidth / 2 + 1, yPos + barHeight, 0xFF404040);
            // Fill width is the ratio of m_21223_ to m_21233_ times 50, truncated: 15 of 20 gives
            // (int)(0.75 * 50) = 37.
            int healthBarWidth = (int) ((villager.m_21223_() / villager.m_21233_()) * barWidth);
            GuiComponent.m_93172_(poseStack, -barWidth / 2, yPos + 1, -barWidth/2 + healthBarWidth, yPos + barHeight - 1, 0xFF00FF00);
            yPos += barHeight + 2;
            font.m_92811_(healthText, -font.m_92895_(healthText) / 2.0F, yPos, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
        }

        poseStack.m_85849_();
    }
}
