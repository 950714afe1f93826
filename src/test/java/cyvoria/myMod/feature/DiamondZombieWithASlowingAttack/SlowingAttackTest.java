/*
 * Checks that a zombie whose saved capability data names the SLOWING_ATTACK type slows what it
 * hurts, and that a plain zombie does not. The type is put in by loading a hand-built tag rather
 * than through any spawning path, so the test exercises the capability's load path.
 */
package cyvoria.myMod.feature.DiamondZombieWithASlowingAttack;

import cyvoria.myMod.TestWorld;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SlowingAttackTest {
    private final TestWorld world = new TestWorld();

    SlowingAttackTest() {
        world.player.creative = true; // the zombie goes for the villager
    }

    @Test
    void aSlowingAttackZombieSlowsWhatItHurts() {
        Zombie zombie = world.spawn("minecraft:zombie", 0, 0);
        // The nesting is ForgeCaps, then mymod:diamond_zombie_data, then diamond_zombie_type, and
        // loading the zombie reads the type from this tag.
        CompoundTag data = new CompoundTag();
        data.m_128359_("diamond_zombie_type", "SLOWING_ATTACK");
        CompoundTag caps = new CompoundTag();
        caps.m_128365_("mymod:diamond_zombie_data", data);
        CompoundTag saved = new CompoundTag();
        saved.m_128365_("ForgeCaps", caps);
        zombie.load(saved);
        Villager villager = world.spawn("minecraft:villager", 2, 0);
        // Ten ticks are enough for the zombie to reach the villager 2 blocks away and hit it.
        world.tick(10);
        assertTrue(villager.m_21223_() < 20);
        MobEffectInstance slowness = villager.getEffect(MobEffects.f_19597_);
        assertEquals(1, slowness.getAmplifier());
        // A remaining duration above 50 and at most 60 means the effect was applied with at most
        // 60 ticks within the ten ticks just run.
        assertTrue(slowness.getDuration() > 50 && slowness.getDuration() <= 60);
    }

    @Test
    void aPlainZombieSlowsNothing() {
        world.spawn("minecraft:zombie", 0, 0);
        Villager villager = world.spawn("minecraft:villager", 2, 0);
        world.tick(10);
        assertTrue(villager.m_21223_() < 20);
        // The plain zombie still damages the villager but applies no effect.
        assertNull(villager.getEffect(MobEffects.f_19597_));
    }
}
