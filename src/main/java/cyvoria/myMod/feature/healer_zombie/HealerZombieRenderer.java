/*
 * Draws a floating info panel on the client above zombies whose HEALER_ZOMBIE_DATA capability
 * reports isHealer: a level line, an EXP bar, a health bar and, while one is running, a cooldown
 * countdown. Cooldowns live in a static map from entity id to remaining ticks. startCooldown fills
 * it, onClientTick counts it down and prunes it, and onRenderLiving only reads it, so a countdown
 * appears only for ids given to startCooldown.
 */
package cyvoria.myMod.feature.healer_zombie;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class HealerZombieRenderer {

    /**
     * Keyed by the same id that onRenderLiving reads from m_142049_. Values are remaining ticks,
     * and entries at zero or below are dropped on the next tick pass.
     */
    private static final Map<Integer, Integer> healerZombieCooldowns = new ConcurrentHashMap<>();

    public static void startCooldown(int entityId, int durationTicks) {
        // A second call for the same id replaces the remaining ticks rather than adding to them.
        healerZombieCooldowns.put(entityId, durationTicks);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase gives one decrement per client tick. An empty map skips
        // both passes.
        if (event.phase == TickEvent.Phase.END && !healerZombieCooldowns.isEmpty()) {
            healerZombieCooldowns.replaceAll((id, ticks) -> ticks - 1);
            // The decrement runs before pruning, so a 20-tick cooldown shows 20 down to 1 and is
            // gone after the 20th tick. A duration of 0 or less is never drawn, since rendering
            // needs a value above 0, and it is dropped on the next tick.
            healerZombieCooldowns.values().removeIf(ticks -> ticks <= 0);
        }
    }

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
        if (!(event.getEntity() instanceof Zombie zombie)) return;

        zombie.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).ifPresent(cap -> {
            if (!cap.isHealer()) return;

            Minecraft mc = Minecraft.m_91087_();
            // The null check has to come first because the same field is the argument to m_20280_.
            if (mc.f_91074_ == null || zombie.m_20280_(mc.f_91074_) > 256.0D) return;

            PoseStack poseStack = event.getPoseStack();
            MultiBufferSource buffer = event.getMultiBufferSource();
            Font font = mc.f_91062_;
            int packedLight = event.getPackedLight();

            poseStack.m_85836_();
            poseStack.m_85837_(0, zombie.m_20206_() + 0.6f, 0);
            poseStack.m_85845_(mc.m_91290_().m_114470_());
            poseStack.m_85841_(-0.025F, -0.025F, 0.025F);

            // Rows stack downward from -10. The level line sits at -10, the EXP bar at 2 after the
            // 12-unit step, the health bar at 12 and the cooldown line at 22, with each bar step
            // being barHeight plus 4.
            int yPos = -10;

            // 레벨 텍스트 (녹색 계열)
            String levelText = "Lv." + cap.getLevel() + " Healer Zombie";
            font.m_92811_(levelText, -font.m_92895_(levelText) / 2f, yPos, 0x55FF55, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos += 12;

            // EXP 바
            float exp = cap.getTotalHealed();
            // Level 3 gives a 15-point goal. With 12 healed, the ratio is 0.8 and the fill's right
            // edge lands at -40 + 64 = 24 on the 80-wide bar.
            float maxExp = cap.getLevel() * 5;
            String expString = String.format("EXP: %.0f / %.0f", exp, maxExp);
            float expStringWidth = font.m_92895_(expString);
            int totalBarWidth = 80;
            int barHeight = 6;
            // Capping at 1 keeps the fill inside the background once the healed total passes the
            // goal.
            float expRatio = Math.min(exp / maxExp, 1.0f);
            // The half-transparent dark background spans -40 to 40 and is drawn first, so the
            // coloured fill drawn next lies over it.
            GuiComponent.m_93172_(poseStack, -totalBarWidth / 2, yPos, totalBarWidth / 2, yPos + barHeight, 0x80000000);
            GuiComponent.m_93172_(poseStack, -totalBarWidth / 2, yPos, (int) (-totalBarWidth / 2 + totalBarWidth * expRatio), yPos + barHeight, 0xFF87CEEB);
            font.m_92811_(expString, -expStringWidth / 2f, yPos - 1, 0xFFFFFF, true, poseStack.m_85850_().m_85861_(), buffer, false, 0, packedLight);
            yPos += barHeight + 4;

            // 체력 바
            float health = zombie.m_21223_();
            float maxHealth = zombie.m_21233_();
            String hpString = String.format("%.0f / %.0f", health, maxHealth);
            float hpStringWidth = font.m_92895_(hpString);
            // At 15 of 20 health the ratio is 0.75 and the fill ends at -40 + 60 = 20.
            float hpRatio = health / maxHealth;
            GuiComponent.m_93172_(poseStack, -totalBarWidth / 2, yPos, totalBarWidth / 2, yPos + barHeight, 0x80000000);
            GuiComponent.m_93172_(poseStack, -totalBarWidth / 2, yPos, (int) (-totalBarWidth / 2 + totalBarWidth * hpRatio), yPos + barHeight, 0xFF00FF00);
            font.m_92811_(hpString, -hpStringWidth / 2f, yPos - 1, 0xFFFFFF, true, poseStack.m_85850_().m_85861_(), buffer, false, 0, packedLight);
            yPos += barHeight + 4;

            // 쿨다운 텍스트
            Integer cooldown = healerZombieCooldowns.get(zombie.m_142049_());
            if (cooldown != null && cooldown > 0) {
                // Ticks become seconds at 20 per second, so 30 remaining ticks read "Cooldown:
                // 1.5s".
                String cooldownString = String.format("Cooldown: %.1fs", cooldown / 20.0f);
                font.m_92811_(cooldownString, -font.m_92895_(cooldownString) / 2f, yPos, 0xFFB3B3, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            }

            poseStack.m_85849_();
        });
    }
}
