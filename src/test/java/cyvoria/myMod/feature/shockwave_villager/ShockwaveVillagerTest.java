/*
 * Checks a shockwave villager's area attack in a TestWorld. On its first tick it takes the nearest
 * monster as target, then damages and pushes the monsters in a box running from itself toward that
 * target, gaining 1 experience per hit. Later strikes wait out a 100-step countdown. The level
 * data, read through the LevelDataProvider capability, drives level-ups that raise max health and
 * refill it.
 */
package cyvoria.myMod.feature.shockwave_villager;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ShockwaveVillagerTest {
    private final TestWorld world = new TestWorld();

    ShockwaveVillagerTest() {
        world.player.creative = true;
    }

    private static LevelData data(ShockwaveVillagerEntity villager) {
        return villager.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    private Zombie zombie(double x, double z) {
        Zombie zombie = world.spawn("minecraft:zombie", x, z);
        zombie.m_21051_(Attributes.f_22281_).m_22100_(0);
        return zombie;
    }

    @Test
    void aShockwaveHitsAndPushesEveryoneTowardTheTargetThenCoolsDown() {
        ShockwaveVillagerEntity villager = world.spawn("mymod:shockwave_villager", 0, 5);
        Zombie target = zombie(8, 5);
        Zombie inLine = zombie(4, 5);
        // One tick is enough: the villager at x=0 picks inLine at x=4 over the zombie at x=8, and
        // the shockwave hits both for 6 (20 to 14), adding 2 experience.
        world.tick(1);
        assertSame(inLine, villager.m_5448_(), "the nearest monster");
        assertEquals(14, target.m_21223_());
        assertEquals(14, inLine.m_21223_());
        assertEquals(2, data(villager).getExperience(), "1 a hit");
        assertTrue(inLine.m_20185_() > 5 && inLine.m_20186_() > 0, "pushed 1.8 along x and 0.5 up");
        // After the first strike, 100 ticks leave the countdown unfinished; 5 more let the next
        // shockwave take inLine from 14 to 8.
        world.tick(100);
        assertEquals(14, inLine.m_21223_(), "100 countdown steps");
        world.tick(5);
        assertEquals(8, inLine.m_21223_());
    }

    @Test
    void onlyNonAlliesInTheBoxTowardTheTargetAreHit() {
        world.spawn("mymod:shockwave_villager", 0, 5);
        Zombie target = zombie(3, 5);
        Zombie behind = zombie(-4, 5);
        Zombie aside = zombie(2, 9);
        Villager ally = world.spawn("minecraft:villager", 2, 5);
        // With the target at x=3 the box runs along +x. The zombie at x=-4 is behind and the one
        // at z=9 is 4 blocks aside; the villager at x=2 is inside the box but is an ally. So only
        // the target drops to 14.
        world.tick(1);
        assertEquals(14, target.m_21223_());
        assertEquals(20, behind.m_21223_());
        assertEquals(20, aside.m_21223_());
        assertEquals(20, ally.m_21223_());
    }

    @Test
    void aLevelUpRaisesMaxHealthBy5AndHeals() {
        ShockwaveVillagerEntity villager = world.spawn("mymod:shockwave_villager", 0, 5);
        zombie(5, 5);
        // 9 experience plus 1 from hitting the zombie makes 10, which reaches level 2; max health
        // rises from 20 to 25, and the villager, set to 4, is refilled to 25.
        data(villager).setExperience(9);
        villager.m_21153_(4);
        world.tick(1);
        assertEquals(2, data(villager).getLevel());
        assertEquals(25, villager.m_21233_());
        assertEquals(25, villager.m_21223_());
    }
}
