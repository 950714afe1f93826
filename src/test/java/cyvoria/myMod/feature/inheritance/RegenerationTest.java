/*
 * Tests regeneration: a zombie commander gains 5 health each time its age reaches a multiple of
 * 100 ticks, capped at its maximum of 20. A plain zombie, and a commander that lives in the client
 * level, stay where they were set. The player is creative so zombies leave it alone.
 */
package cyvoria.myMod.feature.inheritance;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.zombie_commander.ZombieCommanderEntity;
import cyvoria.myMod.feature.zombie_commander.ZombieCommanderEntityTypeInit;

import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RegenerationTest {
    private final TestWorld world = new TestWorld();

    @Test
    void aRegeneratingMobHeals5Every100TicksOfItsAge() {
        world.player.creative = true;
        ZombieCommanderEntity commander = world.spawn("mymod:zombie_commander", 0, 0);
        commander.m_21153_(8);
        world.tick(99);
        assertEquals(8, commander.m_21223_());
        world.tick(1);
        // At tick 100 health goes from 8 to 13. Two more rounds would make 23, so it stops at 20.
        assertEquals(13, commander.m_21223_());
        world.tick(200);
        assertEquals(20, commander.m_21223_(), "never above full health");
    }

    @Test
    void otherMobsAndTheClientSideDoNotRegenerate() {
        world.player.creative = true;
        Zombie zombie = world.spawn("minecraft:zombie", 0, 0);
        zombie.m_21153_(8);
        ZombieCommanderEntity onClient = new ZombieCommanderEntity(ZombieCommanderEntityTypeInit.ZOMBIE_COMMANDER.get(), world.client.f_91073_);
        onClient.m_21153_(8);
        // The client copy is ticked 100 times directly, since the world's tick does not drive the
        // client level.
        for (int i = 0; i < 100; i++) onClient.m_8119_();
        world.tick(100);
        assertEquals(8, zombie.m_21223_());
        assertEquals(8, onClient.m_21223_());
    }
}
