/*
 * Hooks two world events that link zombies and guardians. Zombies that join the world gain a goal
 * to target guardians. Each death is traced back to its attacker, falling back to an arrow's
 * owner, so a guardian that fired the killing arrow is credited through notifyKill. The methods
 * are instance methods with no bus-subscriber annotation, so an instance has to be registered on
 * an event bus. Each step is logged.
 */
package cyvoria.myMod.block.archertower;

import com.mojang.logging.LogUtils;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.slf4j.Logger;

public class TowerInteractionHandler {

    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public void onEntitySpawn(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof Zombie zombie) {
            // Priority 3 ranks this behind any target goal with a lower number, and the goal is
            // added on every join event for a zombie.
            zombie.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(zombie, ArcherGuardianEntity.class, true));
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        LOGGER.info("LivingDeathEvent triggered for entity: " + event.getEntity().m_7755_().getString());
        DamageSource source = event.getSource();
        LOGGER.info("Damage source: " + source.m_19385_());
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            LOGGER.info("Attacker identified as: " + attacker.m_7755_().getString() + " (Type: " + attacker.m_6095_().m_147048_() + ")");
        } else {
            LOGGER.warn("Attacker is null!");
            // With no causing entity, the direct source is checked instead; guardians create their
            // arrows with themselves as owner, so the owner leads back to the guardian.
            Entity directSource = source.m_7640_();
            if (directSource instanceof AbstractArrow arrow) {
                LOGGER.info("Damage source was an arrow. Trying to get owner...");
                attacker = arrow.m_37282_();
                if (attacker != null) {
                    LOGGER.info("Arrow owner identified as: " + attacker.m_7755_().getString());
                } else {
                    LOGGER.warn("Arrow owner is also null!");
                }
            }
        }
        // Only guardians are credited; a null or other attacker falls through.
        if (attacker instanceof ArcherGuardianEntity guardian) {
            LOGGER.info("Attacker is ArcherGuardian! Calling notifyKill(). Current kills: " + guardian.getKills());
            guardian.notifyKill();
            LOGGER.info("Kills after notifyKill(): " + guardian.getKills());
        }
    }
}
