/*
 * Gives snow golem snowballs their damage: when a Snowball owned by a CustomSnowGolemEntity hits a
 * living entity that is not an ally, and the golem still resolves its summoner, it deals damage
 * scaled by the summoner's level. The event is not canceled, so the impact otherwise proceeds as
 * usual.
 */
package cyvoria.myMod.feature.summoner_villager;

import cyvoria.myMod.event.VillagerAllyDamageHandler;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SummonerVillagerEvents {

    @SubscribeEvent
    public static void onSnowballHit(ProjectileImpactEvent event) {
        Projectile projectile = event.getProjectile();
        if (!(projectile instanceof Snowball)) return;

        Entity owner = projectile.m_37282_();
        if (!(owner instanceof CustomSnowGolemEntity snowGolem)) return;

        HitResult hitResult = event.getRayTraceResult();
        if (!(hitResult instanceof EntityHitResult entityHitResult)) return;

        Entity targetEntity = entityHitResult.m_82443_();
        if (!(targetEntity instanceof LivingEntity livingTarget)) return;

        if (VillagerAllyDamageHandler.isAlly(targetEntity)) return;

        SummonerVillagerEntity summoner = snowGolem.getOwner();
        if (summoner == null) return;

        int summonerLevel = summoner.getVillagerLevel();
        final float BASE_SNOWBALL_DAMAGE = 1.0F;
        final int DAMAGE_INCREASE_INTERVAL = 1;
        final float DAMAGE_PER_INTERVAL = 1.0F;
        // With an interval of 1 the integer division changes nothing and damage equals the level:
        // level 1 deals 1, level 7 deals 7.
        float finalDamage = BASE_SNOWBALL_DAMAGE + ((summonerLevel - 1) / DAMAGE_INCREASE_INTERVAL) * DAMAGE_PER_INTERVAL;
        // The damage source is built from the snowball and its golem owner.
        livingTarget.m_6469_(DamageSource.m_19361_(projectile, owner), finalDamage);
    }
}
