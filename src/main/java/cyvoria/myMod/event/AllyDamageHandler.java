package cyvoria.myMod.event;

import cyvoria.myMod.feature.zombie_ally.IZombieAlly;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AllyDamageHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // 공격 대상과 공격자를 가져옵니다.
        LivingEntity target = event.getEntityLiving();
        // A null attacker from m_7639_ ends handling with the damage unchanged.
        Entity sourceEntity = event.getSource().m_7639_();  // 실제 공격자

        if (sourceEntity == null) return;

        // sourceEntity와 target이 모두 아군일 경우 데미지 무시
        if (isAlly(sourceEntity) && isAlly(target)) {
            // Damage is both zeroed and cancelled. Only a hit where attacker and target are both
            // allies is affected.
            event.setAmount(0);  // 데미지 무효화
            event.setCanceled(true);  // 데미지 취소
        }
    }

    /**
     * 아군 여부 확인 (엔티티, 탑승한 엔티티 모두 포함)
     */
    public static boolean isAlly(Entity entity) {
        // 좀비 아군인 경우 true 반환
        if (entity instanceof IZombieAlly) {
            return true;
        }

        // 일반 좀비
        if (entity.getClass() == Zombie.class) {
            return true;
        }

        // 탑승한 엔티티 검사 (말을 탄 경우 포함)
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
