/*
 * Cancels damage between villager allies. On the server side, if both the attacker and the hurt
 * entity count as allies, the hurt event's amount is set to zero and the event is cancelled.
 */
package cyvoria.myMod.event;

import cyvoria.myMod.feature.villager_ally.IVillagerAlly;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerAllyDamageHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity target = event.getEntityLiving();
        // Damage with no attacker entity leaves the event untouched.
        Entity sourceEntity = event.getSource().m_7639_();  // 실제 공격자

        // 공격자가 없거나, 서버 측이 아닌 경우 처리하지 않음
        if (sourceEntity != null && !target.m_183503_().m_5776_()) {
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
        if (entity instanceof IVillagerAlly) {
            return true;
        } else if (entity instanceof Villager) {
            return true;
        }

        // 탑승한 엔티티도 확인
        for (Entity passenger : entity.m_20197_()) {
            if (passenger instanceof IVillagerAlly || passenger instanceof Villager) {
                return true;
            }
        }

        return false;
    }
}
