/*
 * Tests the trident villager in a test world with a creative player. It throws tridents at a
 * monster, turns the damage into experience and levels, and applies its level when it joins the
 * world. It drops an ally chosen as its target, and it earns nothing when a trident hits a
 * villager standing in between. Level and experience are read through the LEVEL_DATA capability.
 */
package cyvoria.myMod.feature.trident_villager;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.ThrownTrident;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TridentVillagerTest {
    private final TestWorld world = new TestWorld();

    TridentVillagerTest() {
        world.player.creative = true;
    }

    /**
     * Throws NoSuchElementException if the villager has no LEVEL_DATA capability, so every test
     * that reads it also checks that it is attached.
     */
    private static LevelData data(TridentVillagerEntity villager) {
        return villager.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    @Test
    void throwsTridentsAtMonstersAndLevelsUpOnTheirDamage() {
        TridentVillagerEntity villager = world.spawn("mymod:trident_villager", 0, 5);
        Zombie zombie = world.spawn("minecraft:zombie", 11, 5);
        zombie.m_21051_(Attributes.f_22279_).m_22100_(0);
        world.tick(50);
        assertEquals(12, zombie.m_21223_(), "its attack damage, 8");
        // The first trident takes the zombie from 20 to 12. Those 8 points become experience: 5
        // buy level 2 and 3 remain.
        assertEquals(2, data(villager).getLevel(), "8 experience of the 5 needed");
        assertEquals(3, data(villager).getExperience());
        // Level 2 expects 23 health and an attack of 9, and the next test expects 26 and 10 at
        // level 3, so each level adds 3 and 1.
        assertEquals(23, villager.m_21223_());
        assertEquals(9, villager.m_21133_(Attributes.f_22281_));
        world.tick(40);
        // The next throw comes within 40 more ticks at the raised attack: 12 - 9 = 3.
        assertEquals(3, zombie.m_21223_(), "every 40 ticks, now for 9");
    }

    @Test
    void joiningTheWorldAppliesItsLevelAndFillsItsHealth() {
        TridentVillagerEntity villager = TridentVillagerEntityTypeInit.TRIDENT_VILLAGER.get().m_20615_(world.level);
        data(villager).setLevel(3);
        // Health is set to 5 before joining, so the 26 expected after joining shows it is filled
        // to the level 3 value.
        villager.m_21153_(5);
        world.level.m_7967_(villager);
        assertEquals(26, villager.m_21223_());
        assertEquals(10, villager.m_21133_(Attributes.f_22281_));
    }

    @Test
    void anAllyAsTargetIsDroppedNotHit() {
        TridentVillagerEntity villager = world.spawn("mymod:trident_villager", 0, 5);
        Villager ally = world.spawn("minecraft:villager", 5, 5);
        villager.m_6710_(ally);
        // 41 ticks covers one 40-tick throw cycle, so finding no ThrownTrident in the level means
        // none was thrown at the ally.
        world.tick(41);
        assertNull(villager.m_5448_());
        assertTrue(world.level.entities().stream().noneMatch(e -> e instanceof ThrownTrident));
    }

    @Test
    void aTridentThatHitsAVillagerInTheLineOfFireEarnsNothing() {
        TridentVillagerEntity villager = world.spawn("mymod:trident_villager", 0, 5);
        Villager ally = world.spawn("minecraft:villager", 4, 5);
        ally.m_21051_(Attributes.f_22279_).m_22100_(0);
        Zombie zombie = world.spawn("minecraft:zombie", 11, 5);
        zombie.m_21051_(Attributes.f_22279_).m_22100_(0);
        world.tick(45);
        // The villager at 4 stands between the thrower at 0 and the zombie at 11. Neither of them
        // loses health, and no experience is earned.
        assertEquals(20, ally.m_21223_(), "the hit on an ally is cancelled");
        assertEquals(20, zombie.m_21223_());
        assertEquals(1, data(villager).getLevel());
        assertEquals(0, data(villager).getExperience());
    }
}
