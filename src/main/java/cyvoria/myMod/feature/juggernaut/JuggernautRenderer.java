/*
 * Draws text lines and a health bar above villagers of one profession after they render, using two
 * entity-id maps filled through startCooldown and setTempArmor. At the end of each client tick,
 * taunt cooldowns count down by one and finished ones are dropped. Armor values stay until they
 * are replaced or cleared. The render handler reads level and damage taken from the villager's
 * juggernaut capability and stacks lines downward using yPos, so a skipped line moves everything
 * below it up.
 */
package cyvoria.myMod.feature.juggernaut;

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
public class JuggernautRenderer {

    /**
     * Thread-safe maps keyed by entity id: this one holds remaining taunt cooldown in ticks, and
     * entries at zero or below are removed.
     */
    private static final Map<Integer, Integer> activeTauntCooldowns = new ConcurrentHashMap<>();
    /**
     * Nothing here decays these values, so an armor line stays shown until setTempArmor replaces
     * it or clears it with zero or less.
     */
    private static final Map<Integer, Float> activeTempArmors = new ConcurrentHashMap<>();

    /**
     * A duration of zero or less clears a running cooldown instead of storing it; 40 ticks shows
     * as 2.0s and drops by one each client tick.
     */
    public static void startCooldown(int entityId, int durationTicks) {
        if (durationTicks > 0) activeTauntCooldowns.put(entityId, durationTicks);
        else activeTauntCooldowns.remove(entityId);
    }

    public static void setTempArmor(int entityId, float armor) {
        if (armor > 0) activeTempArmors.put(entityId, armor);
        else activeTempArmors.remove(entityId);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in both START and END phases, so filtering to END decrements once
        // per tick.
        if (event.phase == TickEvent.Phase.END && !activeTauntCooldowns.isEmpty()) {
            activeTauntCooldowns.replaceAll((id, ticks) -> ticks - 1);
            // Decrement first, then prune: an entry at 1 becomes 0 and is removed in the same
            // tick, so a cooldown of N ticks lasts N ticks.
            activeTauntCooldowns.values().removeIf(ticks -> ticks <= 0);
        }
    }

    @SubscribeEvent
    public static void onRenderLiving(RenderLivingEvent.Post<LivingEntity, EntityModel<LivingEntity>> event) {
        // Anything other than a villager whose profession matches VillagerProfession.f_35586_
        // returns before the pose is touched.
        if (!(event.getEntity() instanceof Villager villager) || villager.m_7141_().m_35571_() != VillagerProfession.f_35586_) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        // No overlay without mc.f_91074_, or when m_20280_ between the villager and it exceeds
        // 256.
        if (mc.f_91074_ == null || villager.m_20280_(mc.f_91074_) > 256.0D) return;

        PoseStack poseStack = event.getPoseStack();
        MultiBufferSource buffer = event.getMultiBufferSource();
        Font font = mc.f_91062_;

        // The m_85849_ call at the end runs whether or not the capability is present, so this
        // m_85836_ always has its partner.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, villager.m_20206_() + 0.5F, 0.0D);
        poseStack.m_85845_(mc.m_91290_().m_114470_());
        poseStack.m_85841_(-0.025F, -0.025F, 0.025F);
        int packedLight = event.getPackedLight();

        // Vertical cursor: each text line adds 10 and the bar adds its height plus 2, so optional
        // lines never overlap.
        int yPos = 0;

        // 도발 스킬 쿨타임 렌더링
        if (activeTauntCooldowns.containsKey(villager.m_142049_())) {
            // Ticks to seconds at 20 per second: 30 ticks prints "Taunt CD: 1.5s".
            float remainingSeconds = activeTauntCooldowns.get(villager.m_142049_()) / 20.0f;
            String cooldownText = String.format("Taunt CD: %.1fs", remainingSeconds);
            font.m_92811_(cooldownText, -font.m_92895_(cooldownText) / 2.0f, yPos, 0xFFB3B3, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos += 10;
        }

        // 2. ✨✨✨ 전용 캡슐에서 직접 데이터 가져오기 ✨✨✨
        LazyOptional<JuggernautData> optionalData = villager.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY);

        if (optionalData.isPresent()) {
            // Cannot throw here because isPresent was checked just above; orElseThrow only unwraps
            // the value.
            JuggernautData data = optionalData.orElseThrow(() ->
                    new IllegalStateException("Juggernaut capability should be present but was not!")
            );

            int level = data.getLevel();
            float damageTaken = data.getDamageTaken();
            // 4. 필요한 데이터를 캡슐에서 직접 읽어옵니다.
            float damageRequired = level * 5;
            float tempArmor = activeTempArmors.getOrDefault(villager.m_142049_(), 0.0f);

            String protectionText = "";
            // 5. 권능(보호막) 범위 계산 및 텍스트 생성 (Lv.5부터 등장)
            if (data.getLevel() >= 5) {
                // 레벨이 5 증가할 때마다 보호막 범위가 1.0m씩 증가합니다.
                double protectionRadius = 4.0 + (data.getLevel() / 5.0);
                // With the radius at 4.0 plus level/5.0, level 5 prints 5.0m and level 12 prints
                // 6.4m.
                protectionText = String.format("Protection Aura: %.1fm", protectionRadius);
            }

            String levelText = "Lv." + level + " Juggernaut";
            // %.0f rounds both numbers, so 4.6 of 15 shows as "5 / 15".
            String expText = String.format("Damage EXP: %.0f / %.0f", damageTaken, damageRequired);
            String healthText = String.format("%.0f / %.0f", villager.m_21223_(), villager.m_21233_());

            // 4. 렌더링: 걸 수 있는 버프를 "본체 머리 위"에 바로 표시
            font.m_92811_(levelText, -font.m_92895_(levelText) / 2.0f, yPos, 0xAAAAFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos += 10;
            font.m_92811_(expText, -font.m_92895_(expText) / 2.0f, yPos, 0xAAAAAA, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
            yPos += 10;

            // The aura line appears only from level 5, because protectionText stays empty below
            // that.
            if (!protectionText.isEmpty()) {
                font.m_92811_(protectionText, -font.m_92895_(protectionText) / 2.0f, yPos, 0x90EE90, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
                yPos += 10;
            }

            // Missing map entries read as 0, so the armor line is skipped.
            if (tempArmor > 0) {
                String armorText = String.format("Armor: %.0f", tempArmor);
                font.m_92811_(armorText, -font.m_92895_(armorText) / 2.0f, yPos, 0xDDDDDD, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
                yPos += 10;
            }

            int barWidth = 50;
            int barHeight = 4;
            // The background spans x from -26 to 26, one unit wider on each side than the 50-wide
            // fill.
            GuiComponent.m_93172_(poseStack, -barWidth / 2 - 1, yPos, barWidth / 2 + 1, yPos + barHeight, 0xFF404040);
            // The fill is the m_21223_ / m_21233_ ratio times 50, truncated: 15 of 20 gives 37.
            int healthBarWidth = (int) ((villager.m_21223_() / villager.m_21233_()) * barWidth);
            GuiComponent.m_93172_(poseStack, -barWidth / 2, yPos + 1, -barWidth / 2 + healthBarWidth, yPos + barHeight - 1, 0xFF00FF00);
            yPos += barHeight + 2;

            font.m_92811_(healthText, -font.m_92895_(healthText) / 2.0f, yPos, 0xFFFFFF, false, poseStack.m_85850_().m_85861_(), buffer, true, 0, packedLight);
        }

        poseStack.m_85849_();
    }
}
