package cyvoria.myMod.event;

import cyvoria.myMod.feature.villager_ally.IVillagerAlly;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Same handling as VillagerAllyDamageHandler, but IronGolem also counts as an ally. Both handlers
 * subscribe to every LivingHurtEvent.
 */
@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerAllyDamageHandler2 {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntityLiving();
        Entity sourceEntity = event.getSource().m_7639_();  // 실제 공격자

        // 공격자가 없거나, 서버 측이 아닌 경우 처리하지 않음
        if (sourceEntity != null && !target.m_183503_().m_5776_()) {
            // Villagers, IVillagerAlly entities and iron golems deal no damage to one another
            // here.
            if (isAlly(sourceEntity) && isAlly(target)) {
                event.setAmount(0);  // 데미지 무효화
                event.setCanceled(true);  // 데미지 취소
            }
        }
    }

    /**
     * 엔티티가 아군인지 확인 (엔티티, 탑승한 엔티티 모두 포함)
     */
    public static boolean isAlly(Entity entity) {
        // 아군 주민, 주민, 철 골렘인 경우 true 반환
        if (entity instanceof IVillagerAlly || entity instanceof Villager || entity instanceof IronGolem) {
            return true;
        }

        // 탑승한 엔티티도 검사하여 아군이면 true 반환
        for (Entity passenger : entity.m_20197_()) {
            // Recursive, so an ally riding at any depth makes the carrier an ally.
            if (isAlly(passenger)) {
                return true;
            }
        }

        // 아군이 아닐 경우 false 반환
        return false;
    }
}
