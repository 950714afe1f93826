/*
 * Tests the archer mob: it holds a bow, shoots and kills a zombie, and levels from arrow kills,
 * gaining 2 max health per level and a full heal. Its arrows pierce one extra target from level 5.
 * It also checks retaliation shared with nearby archers, seeking out monsters, arrow immunity
 * between archers only, saving of level and kills, sync to new trackers and the overlay. It reuses
 * data and sentSince from FletcherArcherTest.
 */
package cyvoria.myMod.feature.archer_entity;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.network.PacketHandler;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static cyvoria.myMod.feature.archer.FletcherArcherTest.data;
import static cyvoria.myMod.feature.archer.FletcherArcherTest.sentSince;
import static org.junit.jupiter.api.Assertions.*;

class ArcherEntityTest {
    private final TestWorld world = new TestWorld();

    private boolean arrowKill(ArcherEntity archer) {
        // Spawns a zombie far off and hits it once with 100 arrow damage owned by the archer,
        // which is enough to kill it, and returns the hurt result.
        return world.spawn("minecraft:zombie", 20, 20).m_6469_(new DamageSource("arrow", new Arrow(world.level, archer), archer), 100);
    }

    @Test
    void anArcherShootsAZombieDeadWithItsBowAndLevelsUp() {
        world.player.creative = true;
        ArcherEntity archer = world.spawn("mymod:archer", 0, 10);
        Zombie zombie = world.spawn("minecraft:zombie", 10, 10);
        assertSame(Items.f_42411_, archer.m_21205_().m_41720_());
        int sent = PacketHandler.INSTANCE.delivered.size();
        // Within 150 ticks the archer kills the zombie 10 blocks away. One kill reaches the
        // level-1 threshold, so it goes to level 2 with 22 max health and exactly one (id, 2, 0)
        // packet.
        world.tick(150);
        assertFalse(zombie.m_6084_());
        assertEquals(2, data(archer).getLevel());
        assertEquals(22, archer.m_21233_());
        assertEquals(List.of(List.of(archer.m_142049_(), 2, 0)), sentSince(sent, ClientboundArcherDataSyncPacket.class));
    }

    @Test
    void fromLevel5ItsArrowsPierceOneMore() {
        world.player.creative = true;
        ArcherEntity archer = world.spawn("mymod:archer", 0, 10);
        data(archer).setLevel(5);
        world.spawn("minecraft:zombie", 10, 10);
        // This ticks until the first arrow exists, for at most 100 ticks.
        for (int t = 0; t < 100 && world.level.entities().stream().noneMatch(e -> e instanceof Arrow); t++) world.tick(1);
        Arrow arrow = (Arrow) world.level.entities().stream().filter(e -> e instanceof Arrow).findFirst().orElseThrow();
        assertEquals(1, arrow.saveWithoutId(new CompoundTag()).m_128451_("PierceLevel"));
    }

    @Test
    void killsReachingTheLevelRaiseItHealAndEveryKillIsSent() {
        ArcherEntity archer = world.spawn("mymod:archer", 0, 10);
        // The archer is at level 3 with 1 kill and health 5. The first arrow kill makes 2 kills,
        // sends (id, 3, 2) and leaves health at 5.
        data(archer).setLevel(3);
        data(archer).setKills(1);
        archer.m_21153_(5);
        int sent = PacketHandler.INSTANCE.delivered.size();
        arrowKill(archer);
        assertEquals(5, archer.m_21223_());
        arrowKill(archer);
        // The second kill reaches 3, equal to the level, so the archer goes to level 4 with kills
        // reset and is healed to the new max of 26.
        assertEquals(List.of(4, 0), List.of(data(archer).getLevel(), data(archer).getKills()));
        assertEquals(26, archer.m_21223_());
        assertEquals(List.of(List.of(archer.m_142049_(), 3, 2), List.of(archer.m_142049_(), 4, 0)), sentSince(sent, ClientboundArcherDataSyncPacket.class));
        // A melee kill after that leaves kills at 0.
        world.spawn("minecraft:zombie", 20, 20).m_6469_(DamageSource.m_19370_(archer), 100);
        assertEquals(0, data(archer).getKills(), "melee kills do not count");
    }

    @Test
    void retaliatesAlongsideOtherArchersAndSeeksMonsters() {
        ArcherEntity archer = world.spawn("mymod:archer", 0, 10), other = world.spawn("mymod:archer", 3, 10);
        // One point of damage from the player is enough, and within one tick both this archer and
        // the one 3 blocks away target the player.
        archer.m_6469_(DamageSource.m_19370_(world.player), 1);
        world.tick(1);
        assertSame(world.player, archer.m_5448_());
        assertSame(world.player, other.m_5448_());
        // This archer is 30 blocks from the first pair and 10 from the zombie, so it finds the
        // zombie on its own within one tick.
        ArcherEntity seeker = world.spawn("mymod:archer", 0, -20);
        Zombie zombie = world.spawn("minecraft:zombie", 10, -20);
        world.tick(1);
        assertSame(zombie, seeker.m_5448_());
    }

    @Test
    void arrowsOfArchersSpareArchersOnly() {
        ArcherEntity archer = world.spawn("mymod:archer", 0, 10), other = world.spawn("mymod:archer", 3, 10);
        // Only arrows owned by an archer are refused, and only on another archer; a player's arrow
        // and an archer's arrow on a zombie both land.
        assertFalse(other.m_6469_(new DamageSource("arrow", new Arrow(world.level, archer), archer), 5));
        assertTrue(other.m_6469_(new DamageSource("arrow", new Arrow(world.level, world.player), world.player), 5));
        Zombie zombie = world.spawn("minecraft:zombie", 6, 10);
        assertTrue(zombie.m_6469_(new DamageSource("arrow", new Arrow(world.level, archer), archer), 5));
    }

    @Test
    void theLevelIsKeptInSavedDataAndSentToNewTrackers() {
        ArcherEntity archer = world.spawn("mymod:archer", 0, 10);
        data(archer).setLevel(6);
        data(archer).setKills(4);
        CompoundTag saved = archer.saveWithoutId(new CompoundTag());
        ArcherEntity loaded = world.spawn("mymod:archer", 3, 10);
        // The saved tag from one archer is loaded into a second one, carrying level 6 and 4 kills
        // across.
        loaded.load(saved);
        assertEquals(List.of(6, 4), List.of(data(loaded).getLevel(), data(loaded).getKills()));
        int sent = PacketHandler.INSTANCE.delivered.size();
        world.level.m_7967_(new ServerPlayer(world.level));
        // The contains check is used because every archer in the level is synced to the new
        // player, not just the loaded one.
        assertTrue(sentSince(sent, ClientboundArcherDataSyncPacket.class).contains(List.of(loaded.m_142049_(), 6, 4)));
    }

    @Test
    void theOverlayShowsAboveArchersWithin16Blocks() {
        ArcherEntity near = world.spawn("mymod:archer", 4, 0), far = world.spawn("mymod:archer", 20, 0);
        Villager villager = world.spawn("minecraft:villager", 4, 3);
        data(near).setKills(0);
        near.m_21153_(15);
        world.client.renderFrame();
        // This health line has no spaces around the slash, unlike the fletcher overlay, and the
        // kills needed at level 1 is 1.
        assertEquals(List.of("Lv.1", "Kills: 0/1", "15/20"), world.client.textsOf(near));
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == near && d.kind().equals("rect") && d.x2() == -25 + 37));
        assertEquals(List.of(), world.client.textsOf(far));
        assertEquals(List.of(), world.client.textsOf(villager));
    }
}
