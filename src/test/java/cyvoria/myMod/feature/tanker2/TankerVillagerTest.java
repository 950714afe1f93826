/*
 * Checks a tanker villager that taunts nearby monsters into targeting it for 60 ticks, then cools
 * down for 100, with one more ClientboundTankerCooldownPacket delivered through PacketHandler per
 * taunt. The tanker also walks toward the nearest monster until it is close enough. Damage it
 * takes becomes experience in its level data, and each level raises its max health. From level 5
 * it takes hits meant for allies within (level - 5) x 2 blocks.
 */
package cyvoria.myMod.feature.tanker2;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.tanker2.network.ClientboundTankerCooldownPacket;
import cyvoria.myMod.network.PacketHandler;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TankerVillagerTest {
    private final TestWorld world = new TestWorld();

    TankerVillagerTest() {
        world.player.creative = true;
    }

    private static LevelData data(TankerVillagerEntity tanker) {
        return tanker.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    /** A zombie that stands still and hits for nothing. */
    private Zombie zombie(double x, double z) {
        Zombie zombie = world.spawn("minecraft:zombie", x, z);
        zombie.m_21051_(Attributes.f_22281_).m_22100_(0);
        zombie.m_21051_(Attributes.f_22279_).m_22100_(0);
        return zombie;
    }

    private long cooldownPackets() {
        // INSTANCE is static, so the delivered list can hold packets from earlier work; only the
        // change from a count taken before ticking is tested.
        return PacketHandler.INSTANCE.delivered.stream().filter(p -> p instanceof ClientboundTankerCooldownPacket).count();
    }

    @Test
    void tauntsMonstersNearbyThenCoolsDown() {
        TankerVillagerEntity tanker = world.spawn("mymod:tanker_villager2", 0, 5);
        Villager villager = world.spawn("minecraft:villager", 9, 6);
        Zombie zombie = zombie(9, 5);
        long sent = cooldownPackets();
        // The zombie 9 blocks away turns to the tanker within 2 ticks and one packet goes out;
        // pointing it at the villager must not last while the 60-tick taunt holds.
        world.tick(2);
        assertSame(tanker, zombie.m_5448_());
        assertEquals(sent + 1, cooldownPackets());
        zombie.m_6710_(villager);
        world.tick(50);
        assertSame(tanker, zombie.m_5448_(), "for 60 ticks");
        // At tick 152 the taunt and cooldown have not both run out, so the count is still one; by
        // tick 167 the next taunt has sent a second packet.
        world.tick(100);
        assertEquals(sent + 1, cooldownPackets(), "then 100 ticks of cooldown");
        world.tick(15);
        assertEquals(sent + 2, cooldownPackets());
    }

    @Test
    void theTauntLeavesAMonsterCarryingAnAllyAlone() {
        TankerVillagerEntity tanker = world.spawn("mymod:tanker_villager2", 0, 5);
        Zombie carrier = zombie(9, 2);
        Villager rider = world.spawn("minecraft:villager", 9, 2);
        // The villager rides the carrier zombie; that zombie is left untaunted while the free one
        // at z=5 is taunted.
        rider.m_20329_(carrier);
        Zombie zombie = zombie(9, 5);
        world.tick(2);
        assertSame(tanker, zombie.m_5448_());
        assertNotSame(tanker, carrier.m_5448_());
    }

    @Test
    void walksToTheNearestMonsterUntil8BlocksAway() {
        TankerVillagerEntity tanker = world.spawn("mymod:tanker_villager2", 0, 5);
        Zombie zombie = zombie(25, 5);
        // Starting 25 blocks off, the tanker has 150 ticks to close in; a squared distance above
        // 49 and at most 64 means it stopped between 7 and 8 blocks away.
        world.tick(150);
        assertTrue(tanker.m_20280_(zombie) <= 64 && tanker.m_20280_(zombie) > 49, "at " + tanker.m_20185_());
    }

    @Test
    void damageTakenIsExperienceAndLevelUpsToughenIt() {
        TankerVillagerEntity tanker = world.spawn("mymod:tanker_villager2", 0, 5);
        Zombie zombie = zombie(30, 30);
        // 12 damage is 12 experience: level 1 needs 10, leaving level 2 with 2. Max health 25 is
        // filled before the hit lands, so health ends at 25 - 12 = 13, and the two attributes
        // checked below become 1 and 0.1.
        tanker.m_6469_(DamageSource.m_19370_(zombie), 12);
        assertEquals(2, data(tanker).getLevel());
        assertEquals(2, data(tanker).getExperience());
        assertEquals(25, tanker.m_21233_());
        assertEquals(13, tanker.m_21223_(), "healed while the hit was coming, then hit");
        assertEquals(1, tanker.m_21133_(Attributes.f_22284_));
        assertEquals(0.1, tanker.m_21133_(Attributes.f_22278_), 1e-9);
    }

    @Test
    void fromLevel5ItTakesTheHitsOfAlliesWithinItsRadius() {
        TankerVillagerEntity tanker = world.spawn("mymod:tanker_villager2", 0, 5);
        TankerVillagerEntity otherTanker = world.spawn("mymod:tanker_villager2", 0, 2);
        Villager near = world.spawn("minecraft:villager", 4, 5);
        Villager far = world.spawn("minecraft:villager", -4.5, 5);
        Zombie zombie = zombie(30, 30);
        // Level 7 gives a radius of (7 - 5) x 2 = 4, so the villager 4 blocks off is covered and
        // the one 4.5 off is not; the level-5 tanker has radius 0.
        data(tanker).setLevel(7);
        data(otherTanker).setLevel(5);
        // A redirected hit returns false and leaves the ally at 20, while the tanker loses the 5
        // itself.
        assertFalse(near.m_6469_(DamageSource.m_19370_(zombie), 5));
        assertEquals(20, near.m_21223_());
        assertEquals(15, tanker.m_21223_(), "the same hit, from the same source");
        assertTrue(far.m_6469_(DamageSource.m_19370_(zombie), 5), "beyond (7 - 5) x 2");
        // The second tanker, 3 blocks away, is within the first one's radius but takes its own
        // hit, so the first stays at 15.
        assertTrue(otherTanker.m_6469_(DamageSource.m_19370_(zombie), 5), "a tanker takes its own hits");
        assertEquals(15, otherTanker.m_21223_());
        assertEquals(15, tanker.m_21223_());
    }
}
