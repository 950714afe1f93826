/*
 * Draws an experience bar, and a taunt cooldown line while one is running, above each
 * TankerVillagerEntity that has the LEVEL_DATA capability, on top of the normal villager
 * rendering. Cooldowns live in one static map keyed by entity id. startCooldown fills it from
 * network packets, onClientTick lowers every entry by one per client tick and removes finished
 * ones, and render only reads it to show the time left. Because the map is static, all instances
 * of this renderer share it.
 */
package cyvoria.myMod.feature.tanker2;

import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TankerVillagerRenderer extends VillagerRenderer {
    /**
     * Maps an entity id to its remaining ticks. An id stays in the map only while its count is
     * above zero, and render uses the presence of the id alone to decide whether to draw the
     * cooldown line.
     */
    private static final Map<Integer, Integer> activeTauntCooldowns = new ConcurrentHashMap<>();

    // 외부(네트워크 패킷)에서 쿨타임을 시작하게 할 수 있는 메서드
    public static void startCooldown(int entityId, int ticks) {
        // Counts of zero or less are ignored. A new count for an id that is already present
        // replaces the old count rather than adding to it.
        if (ticks > 0) activeTauntCooldowns.put(entityId, ticks);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick lowers a cooldown by exactly one and not
        // twice.
        if (event.phase != TickEvent.Phase.END) return;
        if (activeTauntCooldowns.isEmpty()) return;
        // Everything is decremented first and then pruned. An entry at 1 drops to 0 and is removed
        // in the same tick, so a cooldown started at 40 ticks is visible for 40 ticks.
        activeTauntCooldowns.replaceAll((id, remainingTicks) -> remainingTicks - 1);
        activeTauntCooldowns.values().removeIf(remaining -> remaining <= 0);
    }

    public TankerVillagerRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    public void render(Villager pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // The parent's version is called through super, not this, so it does not re-enter the
        // m_7392_ override below, which itself calls render.
        super.m_7392_(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);

        // Only tankers whose capability is present get the overlay. Any other villager gets just
        // the base drawing from the line above.
        if (pEntity instanceof TankerVillagerEntity tanker) {
            tanker.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(capabilityData -> {
                Minecraft minecraft = Minecraft.m_91087_();
                // This return happens before any pose stack call, so the stack calls below run
                // either all together or not at all.
                if (minecraft.f_91074_ == null || tanker.m_20280_(minecraft.f_91074_) > 256.0) {
                    return;
                }
                pPoseStack.m_85836_();
                pPoseStack.m_85837_(0.0, tanker.m_20206_() + 0.75f, 0.0);
                pPoseStack.m_85845_(this.f_114476_.m_114470_());
                pPoseStack.m_85841_(-0.025f, -0.025f, 0.025f);
                Font font = m_114481_();
                int barWidth = 60;
                int barHeight = 5;
                int textY = 17 + font.f_92714_;

                // 쿨타임 표시
                if (activeTauntCooldowns.containsKey(tanker.m_142049_())) {
                    // Remaining ticks divided by 20 gives seconds. For example, 30 ticks becomes
                    // 1.5 and the line reads "Taunt CD: 1.5s". The text is centred by starting it
                    // at minus half its measured width.
                    float cooldownSeconds = activeTauntCooldowns.get(tanker.m_142049_()) / 20.0f;
                    String cooldownText = String.format("Taunt CD: %.1fs", cooldownSeconds);
                    font.m_92811_(
                            cooldownText,
                            -font.m_92895_(cooldownText) / 2.0f,
                            textY,
                            0xFFB3B3,
                            false,
                            pPoseStack.m_85850_().m_85861_(),
                            pBuffer,
                            true,
                            0,
                            pPackedLight
                    );
                    // Moves the bar and its label 10 units lower so they sit below the cooldown
                    // text instead of overlapping it.
                    textY += 10;
                }

                float currentExperience = capabilityData.getExperience();
                // Uses the same formula as the trident zombie's addExperience: level 1 needs 10,
                // and each further level needs 5 more, so level 3 needs 20.
                float requiredExperience = 10.0f + (capabilityData.getLevel() - 1) * 5.0f;
                // The dark background reaches one unit past the bar on each side, from -31 to 31,
                // and covers the full barHeight. The orange fill drawn below is inset by one unit
                // on every side.
                GuiComponent.m_93172_(pPoseStack, -barWidth / 2 - 1, textY, barWidth / 2 + 1, textY + barHeight, 0xFF404040);
                // The fill is the experience fraction of 60, truncated, so 5 of 20 gives 15. It is
                // capped at barWidth so that surplus experience never draws past the background.
                int expBarWidth = (int) (currentExperience / requiredExperience * barWidth);
                if (expBarWidth > barWidth) {
                    expBarWidth = barWidth;
                }
                GuiComponent.m_93172_(pPoseStack, -barWidth / 2, textY + 1, -barWidth / 2 + expBarWidth, textY + barHeight - 1, 0xFFFFA500);
                // %.0f rounds both values to whole numbers, for example "Damage EXP: 5 / 20".
                String expText = String.format("Damage EXP: %.0f / %.0f", currentExperience, requiredExperience);
                float textWidth = font.m_92895_(expText);
                // The label starts barHeight + 2 below textY, which puts it just under the bar.
                font.m_92811_(
                        expText,
                        -textWidth / 2.0f,
                        textY + barHeight + 2,
                        0xFFFFFF,
                        false,
                        pPoseStack.m_85850_().m_85861_(),
                        pBuffer,
                        false,
                        0,
                        pPackedLight
                );
                pPoseStack.m_85849_();
            });
        }
    }

    /**
     * Routes to render.
     */
    @Override
    public void m_7392_(Villager entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
