/*
 * Tests the archer guardian, each test in a fresh TestWorld because JUnit makes a new instance per
 * method. Covered are its spawn egg, when and how many arrows it shoots, who it and zombies
 * target, how kills raise its level and health, what its save keeps, and its client overlay.
 */
package cyvoria.myMod.block.archertower;

import cyvoria.myMod.TestWorld;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ArcherGuardianTest {
    private final TestWorld world = new TestWorld();

    ArcherGuardianTest() {
        world.player.creative = true;
        world.player.m_6034_(0, 0, -8); // out of the arrows' way
    }

    /**
     * Takes arrows within 50 blocks of the player's box on every axis, wide enough for every spawn
     * here.
     */
    private List<Arrow> arrows() {
        return world.level.m_45976_(Arrow.class, world.player.m_142469_().m_82400_(50));
    }

    @Test
    void itsEggSpawnsAGuardianThatHoldsABowAndStandsStill() {
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ArcherTowerInit.ARCHER_GUARDIAN_SPAWN_EGG.get()));
        // Using the egg on top of block (3, -1, 0) puts the guardian at that block's centre, (3.5,
        // 0, 0.5).
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(3, -1, 0), Direction.UP);
        ArcherGuardianEntity guardian = world.level.m_45976_(ArcherGuardianEntity.class, world.player.m_142469_().m_82400_(10)).get(0);
        assertSame(Items.f_42411_, guardian.m_21205_().m_41720_());
        assertEquals(50, guardian.m_21223_());
        // A push of (1, 0, 1) followed by five ticks must leave it exactly at its spawn point.
        guardian.setDeltaMovement(new Vec3(1, 0, 1));
        world.tick(5);
        assertEquals(new Vec3(3.5, 0, 0.5).toString(), guardian.m_20182_().toString());
    }

    @Test
    void shootsAsManyArrowsAsItsLevelAtAMonsterEvery20Ticks() {
        ArcherGuardianEntity guardian = world.spawn("mymod:archer_guardian", 0, 0);
        guardian.setTowerLevel(3);
        world.spawn("minecraft:zombie", 12, 0);
        // tick counts server ticks until an arrow exists. Arrows first seen after the 20th tick
        // leave tick at 20, and no arrow within 40 ticks leaves it at 41.
        int tick = 0;
        while (arrows().isEmpty() && tick++ < 40) world.tick(1);
        assertEquals(20, tick);
        assertEquals(3, arrows().size());
        assertTrue(arrows().stream().allMatch(arrow -> arrow.m_37282_() == guardian));
    }

    @Test
    void hitsAZombieSomeBlocksAwayWithItsFirstArrow() {
        world.spawn("mymod:archer_guardian", 0, 0);
        Zombie zombie = world.spawn("minecraft:zombie", 10, 0);
        // Thirty ticks give the volley at tick 20 ten more ticks to reach the zombie.
        world.tick(30);
        assertTrue(zombie.m_21223_() < zombie.m_21233_());
    }

    @Test
    void leavesVillagersAlone() {
        world.spawn("mymod:archer_guardian", 0, 0);
        world.spawn("minecraft:villager", 5, 0);
        world.tick(60);
        assertEquals(List.of(), arrows());
    }

    @Test
    void zombiesJoiningTheWorldTargetGuardians() {
        ArcherGuardianEntity guardian = world.spawn("mymod:archer_guardian", 10, 0);
        Zombie zombie = world.spawn("minecraft:zombie", 0, 0);
        world.tick(1);
        assertSame(guardian, zombie.m_5448_());
    }

    @Test
    void anArrowKillReachingTheLevelRaisesItAndHeals() {
        ArcherGuardianEntity guardian = world.spawn("mymod:archer_guardian", 0, 0);
        guardian.m_21153_(30);
        Zombie zombie = world.spawn("minecraft:zombie", 8, 0);
        zombie.m_21153_(1);
        // The zombie at 1 health dies to the first arrow. That single kill meets level 1's need,
        // so the level rises, kills reset and the guardian heals from 30 to the new maximum.
        world.tick(30);
        assertFalse(zombie.m_6084_());
        assertEquals(2, guardian.getTowerLevel());
        assertEquals(0, guardian.getKills());
        // The values 70 at level 2, 90 at level 4 and 150 at level 10 fit 50 + 10 × level after a
        // level change, while a fresh level-1 guardian has 50.
        assertEquals(70, guardian.m_21233_());
        assertEquals(70, guardian.m_21223_());
    }

    @Test
    void killsCountForTheOwnerOfAnArrowWithNoAttackerAndNotForOthers() {
        ArcherGuardianEntity guardian = world.spawn("mymod:archer_guardian", 0, 0);
        guardian.setTowerLevel(3);
        Zombie zombie = world.spawn("minecraft:zombie", 20, 0);
        // The zombie at 20 only serves as an attacker. The 100-damage hit from an arrow owned by
        // the guardian, with no attacker entity, counts once; the hit from that zombie does not.
        world.spawn("minecraft:zombie", 25, 0).m_6469_(new DamageSource("arrow", new Arrow(world.level, guardian), null), 100);
        world.spawn("minecraft:zombie", 30, 0).m_6469_(DamageSource.m_19370_(zombie), 100);
        assertEquals(1, guardian.getKills());
    }

    @Test
    void theLevelStopsAt10() {
        ArcherGuardianEntity guardian = world.spawn("mymod:archer_guardian", 0, 0);
        guardian.setTowerLevel(10);
        // Ten kills at the cap leave the level at 10, no count carried over and the maximum at
        // 150.
        for (int i = 0; i < 10; i++) guardian.notifyKill();
        assertEquals(10, guardian.getTowerLevel());
        assertEquals(0, guardian.getKills());
        assertEquals(150, guardian.m_21233_());
    }

    @Test
    void savedDataKeepsLevelAndKills() {
        ArcherGuardianEntity guardian = world.spawn("mymod:archer_guardian", 0, 0);
        guardian.setTowerLevel(4);
        guardian.setKills(2);
        ArcherGuardianEntity loaded = ArcherTowerInit.ARCHER_GUARDIAN_ENTITY.get().m_20615_(world.level);
        // A second guardian reads the first one's saved tag, and its maximum health follows the
        // loaded level: 90 for level 4.
        loaded.load(guardian.saveWithoutId(new CompoundTag()));
        assertEquals(4, loaded.getTowerLevel());
        assertEquals(2, loaded.getKills());
        assertEquals(90, loaded.m_21233_());
        loaded.load(new CompoundTag());
        assertEquals(1, loaded.getTowerLevel(), "no level saved reads as 0, clamped to 1");
    }

    @Test
    void drawnWithTheVillagerModelAndItsOverlayWithin16Blocks() {
        ArcherGuardianEntity near = world.spawn("mymod:archer_guardian", 4, 0);
        ArcherGuardianEntity far = world.spawn("mymod:archer_guardian", 20, 0);
        near.m_21153_(25);
        world.client.renderFrame();
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == near && d.kind().equals("model")
                && d.text().equals("minecraft:textures/entity/villager/villager.png")));
        assertEquals(List.of("Lv.1", "Kills: 0/1", "25 / 50"), world.client.textsOf(near));
        // near is about 9 blocks from the player at (0, 0, -8) and far about 21.5, on either side
        // of 16. The rect's right edge is expected at -30 + 30 for a guardian at 25 of 50 health.
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == near && d.kind().equals("rect") && d.x2() == -30 + 30));
        assertEquals(List.of(), world.client.textsOf(far));
    }
}
