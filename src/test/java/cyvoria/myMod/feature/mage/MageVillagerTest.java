/*
 * Drives a mage villager in a TestWorld against a zombie and checks the order of its spells: a
 * blizzard cloud comes first, and its radius and experience gain depend on the mage's level data;
 * frost bolts follow every 40 ticks once the cloud is gone. The data helper reads that level data
 * through the LevelDataProvider capability. Two more tests check targeting: a villager forced in
 * as target is dropped unhurt, and an ally's hit on a mage or trident villager makes no target
 * while a zombie's hit does. JUnit makes a new instance per test, so each test gets its own world
 * with the player in creative.
 */
package cyvoria.myMod.feature.mage;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.trident_villager.TridentVillagerEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class MageVillagerTest {
    private final TestWorld world = new TestWorld();

    MageVillagerTest() {
        world.player.creative = true;
    }

    /**
     * Static and package-visible; orElseThrow makes a missing capability fail the test at once
     * instead of returning null.
     */
    static LevelData data(net.minecraft.world.entity.Entity entity) {
        return entity.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    /** A zombie that hits for nothing and takes long to kill, so the mage lives through the test. */
    private Zombie harmlessZombie(double x) {
        Zombie zombie = world.spawn("minecraft:zombie", x, 0);
        zombie.m_21051_(Attributes.f_22281_).m_22100_(0);
        zombie.m_21051_(Attributes.f_22276_).m_22100_(1000);
        zombie.m_21153_(1000);
        return zombie;
    }

    /**
     * Collects every AreaEffectCloud in the player's box grown by 30 blocks, which these tests
     * read as the mage's cloud; get(0) on the result assumes one exists.
     */
    private List<AreaEffectCloud> clouds() {
        return world.level.m_45976_(AreaEffectCloud.class, world.player.m_142469_().m_82400_(30));
    }

    @Test
    void castsABlizzardThenHitsWithFrostBolts() {
        MageVillagerEntity mage = world.spawn("mymod:mage_villager", 0, 0);
        Zombie zombie = harmlessZombie(3);
        // Twelve ticks are enough for the mage to pick the zombie and cast; the expected radius 4
        // is twice its level 2.
        world.tick(12);
        assertSame(zombie, mage.m_5448_());
        assertEquals(4, clouds().get(0).getRadius());
        assertEquals(2, data(mage).getLevel(), "+20 experience: level 2 with 10 left");
        assertEquals(3, zombie.getEffect(MobEffects.f_19597_).getAmplifier());
        assertEquals(1, zombie.getEffect(MobEffects.f_19613_).getAmplifier());
        assertEquals(1000, zombie.m_21223_(), "no frost bolt while the blizzard lasts");
        world.tick(200);
        assertTrue(clouds().isEmpty(), "the cloud lasts 200 ticks");
        // At level 2 a frost bolt deals 2 + 2 / 5 = 2.4, and the same 2.4 is added to the 10
        // experience left after levelling, giving 12.4.
        assertEquals(1000 - 2.4F, zombie.m_21223_(), 1e-3, "2 + level / 5");
        assertEquals(12.4F, data(mage).getExperience(), 1e-3);
        world.tick(40);
        assertEquals(1000 - 4.8F, zombie.m_21223_(), 1e-3, "every 40 ticks");
        assertEquals(2, zombie.getEffect(MobEffects.f_19597_).getAmplifier(), "once the blizzard's slowness IV is over");
    }

    @Test
    void theNextBlizzardWaits1200TicksAndGrowsWithTheLevel() {
        MageVillagerEntity mage = world.spawn("mymod:mage_villager", 0, 0);
        harmlessZombie(3);
        // By tick 1199 the first cloud has expired and the next cast is not yet due; setting level
        // 3 before the last two ticks makes the new radius 6, two per level as with radius 4 at
        // level 2.
        world.tick(1199);
        assertTrue(clouds().isEmpty());
        data(mage).setLevel(3);
        world.tick(2);
        assertEquals(6, clouds().get(0).getRadius());
    }

    @Test
    void anAllyAsTargetIsDroppedNotHit() {
        MageVillagerEntity mage = world.spawn("mymod:mage_villager", 0, 0);
        Villager villager = world.spawn("minecraft:villager", 3, 0);
        // The villager is forced in as target; within two ticks the mage must clear it, and the
        // villager keeps its 20 health.
        mage.m_6710_(villager);
        world.tick(2);
        assertNull(mage.m_5448_());
        assertEquals(20, villager.m_21223_());
    }

    @Test
    void anAllyThatHurtsIsNoTargetAnyOtherAttackerIs() {
        MageVillagerEntity mage = world.spawn("mymod:mage_villager", 0, 0);
        TridentVillagerEntity trident = world.spawn("mymod:trident_villager", 0, 5);
        Villager villager = world.spawn("minecraft:villager", 30, 0);
        Zombie zombie = world.spawn("minecraft:zombie", 0, 100);
        // Both first hits come from a villager 30 blocks away, and neither the mage nor the
        // trident villager may take it as target; the zombie's hits that follow must be answered
        // by both.
        mage.m_6469_(DamageSource.m_19370_(villager), 1);
        trident.m_6469_(DamageSource.m_19370_(villager), 1);
        world.tick(1);
        assertNull(mage.m_5448_());
        assertNull(trident.m_5448_());
        mage.m_6469_(DamageSource.m_19370_(zombie), 1);
        trident.m_6469_(DamageSource.m_19370_(zombie), 1);
        world.tick(1);
        assertSame(zombie, mage.m_5448_());
        assertSame(zombie, trident.m_5448_());
    }
}
