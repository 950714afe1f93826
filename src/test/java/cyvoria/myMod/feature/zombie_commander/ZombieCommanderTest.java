/*
 * Tests the zombie commander. Its pulse every 200 ticks raises max health and heals zombies in
 * range, including another commander but not itself. A lone commander walks toward a zombie within
 * 32 blocks, and the overlay is drawn only within 64 blocks.
 */
package cyvoria.myMod.feature.zombie_commander;

import cyvoria.myMod.TestWorld;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class ZombieCommanderTest {
    private final TestWorld world = new TestWorld();

    ZombieCommanderTest() {
        world.player.creative = true; // zombies leave a creative player alone
    }

    @Test
    void everyPulseBuffsAndHealsTheZombiesInRange() {
        ZombieCommanderEntity commander = world.spawn("mymod:zombie_commander", 0, 0);
        Zombie near = world.spawn("minecraft:zombie", 5, 0);
        ZombieCommanderEntity ally = world.spawn("mymod:zombie_commander", -6, 0);
        Zombie far = world.spawn("minecraft:zombie", 15, 0);
        near.m_21153_(10);
        // Nothing changes by tick 199. At tick 200 the near zombie gains 5 max health and 5
        // health, from 10 to 15, while the zombie 15 blocks away, beyond the range of 8, is
        // untouched.
        world.tick(199);
        assertEquals(20, near.m_21233_());
        world.tick(1);
        assertEquals(List.of(25f, 15f), List.of(near.m_21233_(), near.m_21223_()));
        assertEquals(25, commander.m_21233_(), "buffed by the other commander, not by itself");
        assertEquals(25, ally.m_21233_());
        assertEquals(20, far.m_21233_());
        // After the second pulse at tick 400 the bonus is 10, giving 30 max health.
        world.tick(200);
        assertEquals(30, near.m_21233_());
        assertEquals(10, near.m_21051_(Attributes.f_22276_).m_22111_(ZombieCommanderEntity.AURA_HEALTH_BUFF_ID).m_22218_(), "one modifier that grows");
    }

    @Test
    void aloneItWalksToAZombieWithin32UntilInRange() {
        ZombieCommanderEntity commander = world.spawn("mymod:zombie_commander", 0, 0);
        world.spawn("minecraft:zombie", 20, 0);
        ZombieCommanderEntity lonely = world.spawn("mymod:zombie_commander", 0, 100);
        world.spawn("minecraft:zombie", 0, 140);
        // The commander at 0 walks toward the zombie at 20 and stops about 8 short, near 12. The
        // one at z 100 has its only zombie 40 away, so it stays put.
        world.tick(100);
        assertEquals(12, commander.m_20185_(), 0.3, "stops within its buff range of 8");
        assertEquals(100, lonely.m_20189_(), "none within 32");
    }

    @Test
    void theOverlayShowsNameLevelAndHealthWithin64Blocks() {
        ZombieCommanderEntity near = world.spawn("mymod:zombie_commander", 4, 0);
        ZombieCommanderEntity far = world.spawn("mymod:zombie_commander", 70, 0);
        near.m_21153_(15);
        world.client.renderFrame();
        assertEquals(List.of("entity.mymod.zombie_commander", "Lv.1", "15 / 20"), world.client.textsOf(near));
        // A bar from -30 to 15 covers 45 of 60 units, matching 15 of 20 health.
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == near && d.kind().equals("rect") && d.x() == -30 && d.x2() == 15));
        assertEquals(List.of(), world.client.textsOf(far));
    }
}
