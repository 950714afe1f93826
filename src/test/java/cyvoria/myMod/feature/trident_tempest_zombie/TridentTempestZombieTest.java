/*
 * Checks a zombie that, every 40 ticks, throws one trident per level at a target within 20 blocks.
 * Plain zombies and trident zombies are allies that it neither targets nor hurts. It gains
 * experience from damage it deals to non-allies, whether by trident or directly. Each level needs
 * 5 more than the last, starting at 10, and adds 5 max health at once, refills health, and raises
 * follow range by 3. The last test reads the client overlay.
 */
package cyvoria.myMod.feature.trident_tempest_zombie;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.trident_zombie.TridentZombieEntity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TridentTempestZombieTest {
    private final TestWorld world = new TestWorld();

    { world.player.creative = true; }

    @Test
    void throwsOneTridentPerLevelEvery40TicksWithin20Blocks() {
        TridentTempestZombieEntity zombie = world.spawn("mymod:trident_tempest_zombie", 0, 0);
        // 25 experience is level 3 (10 then 15), so three tridents; the villager at x=19 is inside
        // the 20-block range.
        zombie.addExperience(25);
        world.spawn("mymod:trident_zombie", 3, 0);
        Villager villager = world.spawn("minecraft:villager", 19, 0);
        world.tick(39);
        assertSame(villager, zombie.m_5448_(), "the nearer trident zombie is an ally");
        // The 40th tick brings the first throw; only tridents within 5 blocks whose owner is this
        // zombie are counted.
        world.tick(1);
        assertEquals(3, world.level.m_6443_(ThrownTrident.class, zombie.m_142469_().m_82400_(5), t -> t.m_37282_() == zombie).size());
    }

    @Test
    void alliesTakeNothingFromItAndGiveNoExperience() {
        TridentTempestZombieEntity zombie = world.spawn("mymod:trident_tempest_zombie", 0, 0);
        // The trident is built with this zombie as owner, so each DamageSource below names the
        // zombie as the attacker behind its own trident.
        ThrownTrident trident = new ThrownTrident(world.level, zombie, new ItemStack(Items.f_42713_));
        Zombie plain = world.spawn("minecraft:zombie", 3, 0);
        TridentZombieEntity ally = world.spawn("mymod:trident_zombie", 3, 0);
        // Both hits on allies are refused and add no experience; the villager 40 blocks away takes
        // the 6, and the zombie gains 6.
        assertFalse(plain.m_6469_(new DamageSource("trident", trident, zombie), 6));
        assertFalse(ally.m_6469_(new DamageSource("trident", trident, zombie), 6));
        assertEquals(20, ally.m_21223_());
        assertEquals(0, zombie.getExperience());
        Villager villager = world.spawn("minecraft:villager", 40, 0);
        assertTrue(villager.m_6469_(new DamageSource("trident", trident, zombie), 6));
        assertEquals(6, zombie.getExperience());
    }

    @Test
    void eachLevelAdds5HealthAnd3FollowRangeAtOnce() {
        TridentTempestZombieEntity zombie = world.spawn("mymod:trident_tempest_zombie", 0, 0);
        Villager villager = world.spawn("minecraft:villager", 40, 0);
        zombie.m_21153_(5);
        // 12 damage dealt is level 2 with 2 left; max health becomes 25, and health is refilled
        // from 5.
        villager.m_6469_(DamageSource.m_19370_(zombie), 12);
        assertEquals(2, zombie.getMobLevel());
        assertEquals(25, zombie.m_21233_(), "a level-up gives its health at once");
        assertEquals(25, zombie.m_21223_());
        // 2 + 33 = 35: 15 reach level 3 and 20 reach level 4 with 0 left. Max health is 20 + 5 x 3
        // = 35, and follow range, up 3 per level, reaches 44.
        zombie.addExperience(33);
        assertEquals(4, zombie.getMobLevel());
        assertEquals(35, zombie.m_21233_(), "level 4 adds 15");
        assertEquals(44, zombie.m_21051_(Attributes.f_22277_).getValue());
    }

    @Test
    void neverTurnsOnAlliesThatHitIt() {
        TridentTempestZombieEntity zombie = world.spawn("mymod:trident_tempest_zombie", 0, 0);
        Zombie plain = world.spawn("minecraft:zombie", 2, 0);
        // A plain zombie is an ally, so its hit leaves no target; the player's hit that follows
        // does make one.
        zombie.m_6469_(DamageSource.m_19370_(plain), 3);
        world.tick(1);
        assertNull(zombie.m_5448_());
        zombie.m_6469_(DamageSource.m_19370_(world.player), 3);
        world.tick(1);
        assertSame(world.player, zombie.m_5448_());
    }

    @Test
    void theOverlayShowsLevelHealthAndBars() {
        TridentTempestZombieEntity zombie = world.spawn("mymod:trident_tempest_zombie", 4, 0);
        zombie.addExperience(10);
        zombie.m_21153_(10);
        world.client.renderFrame();
        // Lv.2 comes from the 10 experience; the bar ends at -30 + 24, which is 10 / 25 of 60
        // units.
        assertEquals(List.of("Lv.2", "10 / 25"), world.client.textsOf(zombie));
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == zombie && d.kind().equals("rect") && d.x2() == -30 + 24 && d.colour() == 0xFFFF3232));
    }
}
