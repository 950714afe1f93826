package cyvoria.myMod.feature.DiamondZombieWithASlowingAttack;

import cyvoria.myMod.feature.mob.diamond_zombie.DiamondZombieDataProvider;
import cyvoria.myMod.feature.mob.diamond_zombie.DiamondZombieType;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// 다이아몬드 좀비의 공격이 대상을 감속시키는 기능을 구현하는 이벤트 처리기
@Mod.EventBusSubscriber(modid = "mymod")
public class SlowingAttackAIHandler {

    // 좀비가 엔티티를 공격하여 체력이 깎였을 때 호출되는 이벤트
    @SubscribeEvent
    public static void onZombieAttack(LivingHurtEvent event) {
        // Returns before any capability lookup when this check on the hurt entity's world holds,
        // so the effect is added from one side only.
        if (event.getEntity().f_19853_.m_5776_()) {
            return;
        }

        DamageSource source = event.getSource();
        // Only hits whose source is a Zombie count, and nothing happens when that zombie carries
        // no diamond zombie data.
        if (source.m_7639_() instanceof Zombie zombie) {
            // 공격한 좀비로부터 다이아몬드 좀비 데이터를 가져옴
            zombie.getCapability(DiamondZombieDataProvider.DIAMOND_ZOMBIE_DATA).ifPresent(data -> {
                // 다이아몬드 좀비의 타입을 확인
                if (data.getType() == DiamondZombieType.SLOWING_ATTACK) {
                    // The effect below lasts 3 * 20 = 60 ticks at amplifier 1, which is three
                    // seconds at 20 ticks per second.
                    Entity target = event.getEntity();

                    // 대상이 살아있는 엔티티일 경우, 둔화 효과를 적용
                    if (target instanceof LivingEntity livingTarget) {
                        // 슬로운 디버프를 3초간 적용
                        livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 3 * 20, 1));
                    }
                }
            });
        }
    }
}
