/*
 * Tests the trident zombie: its 40-tick throws and their damage by level, which entities it
 * targets and which its tridents spare, and how dealt damage feeds experience, levels, health and
 * healing up to level 10. It also covers retaliation, saving and loading of the level, and the
 * overlay drawn above it. The player is creative in every test, so the zombie targets it only
 * after being hit by it.
 */
package cyvoria.myMod.feature.trident_zombie;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.trident_tempest_zombie.TridentTempestZombieEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TridentZombieTest {
    private final TestWorld world = new TestWorld();

    { world.player.creative = true; }

    private List<ThrownTrident> tridents() {
        return world.level.m_45976_(ThrownTrident.class, world.player.m_142469_().m_82400_(100));
    }

    @Test
    void throwsATridentEvery40TicksWithinRangeForItsLevel() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 0, 0);
        // 25 experience reaches level 3 exactly: level 1 needs 10 and level 2 needs 15, going by
        // the required amounts checked in later tests.
        zombie.addExperience(25);
        Villager villager = world.spawn("minecraft:villager", 14, 0);
        // After 39 ticks the villager is already the target but nothing has been thrown yet. The
        // throw comes on tick 40.
        world.tick(39);
        assertEquals(villager, zombie.m_5448_());
        assertEquals(List.of(), tridents());
        world.tick(1);
        assertEquals(10, tridents().get(0).getBaseDamage(), "8 + (level 3 - 1)");
        assertSame(zombie, tridents().get(0).m_37282_());
    }

    @Test
    void targetsAnyLivingThingButZombiesAndAllies() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 0, 0);
        world.spawn("minecraft:zombie", 2, 0);
        world.spawn("mymod:trident_tempest_zombie", -2, 0);
        world.tick(1);
        assertNull(zombie.m_5448_());
        // Neither a plain zombie nor a trident tempest zombie is chosen, but a skeleton horse is
        // chosen within one tick.
        SkeletonHorse horse = world.spawn("minecraft:skeleton_horse", 10, 0);
        world.tick(1);
        assertSame(horse, zombie.m_5448_());
    }

    @Test
    void itsTridentsSpareZombiesAndAllies() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 0, 0);
        ThrownTrident trident = new ThrownTrident(world.level, zombie, new ItemStack(Items.f_42713_));
        // The zombie is the cause, so any hit that counted would raise its experience, which is
        // checked to stay 0 below.
        DamageSource hit = new DamageSource("trident", trident, zombie);
        for (String id : List.of("minecraft:zombie", "mymod:trident_tempest_zombie", "mymod:skeleton_horseman_zombie")) {
            LivingEntity ally = world.spawn(id, 3, 0);
            // Each of the three types must reject the hit and keep 20 health.
            assertFalse(ally.m_6469_(hit, 8), id);
            assertEquals(20, ally.m_21223_(), id);
        }
        assertEquals(0, zombie.getExperience());
    }

    @Test
    void damageDealtRaisesSeveralLevelsAddingHealthAndHealing() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 0, 0);
        Villager villager = world.spawn("minecraft:villager", 40, 0);
        // Health starts at 5. The test expects the full 12 + 18 = 30 damage to count even though
        // the villager has 20 health: 10 buys level 2, 15 buys level 3, and 5 of the 20 that level
        // 3 needs remain. Health back at 30 shows the level-ups healed it.
        zombie.m_21153_(5);
        villager.m_6469_(DamageSource.m_19370_(zombie), 12);
        villager.m_6469_(DamageSource.m_19370_(zombie), 18);
        assertEquals(3, zombie.getMobLevel());
        assertEquals(5, zombie.getExperience());
        assertEquals(20, zombie.getRequiredExperience());
        assertEquals(30, zombie.m_21233_(), "one modifier, 5 a level");
        assertEquals(30, zombie.m_21223_());
    }

    @Test
    void levelTenTakesNoMoreExperience() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 0, 0);
        // 270 = 10 + 15 + ... + 50, the experience for levels 1 to 9, which lands exactly on level
        // 10 with 20 + 9 × 5 = 65 max health.
        zombie.addExperience(270);
        assertEquals(10, zombie.getMobLevel());
        assertEquals(65, zombie.m_21233_());
        // Experience added at level 10 is discarded rather than stored.
        zombie.addExperience(100);
        assertEquals(0, zombie.getExperience());
        assertEquals(10, zombie.getMobLevel());
    }

    @Test
    void retaliatesButNotAgainstAllies() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 0, 0);
        TridentTempestZombieEntity ally = world.spawn("mymod:trident_tempest_zombie", 2, 0);
        Zombie plain = world.spawn("minecraft:zombie", -2, 0);
        // Hits from a tempest zombie and from a plain zombie leave no target, while the player's
        // hit below sets one.
        zombie.m_6469_(DamageSource.m_19370_(ally), 3);
        zombie.m_6469_(DamageSource.m_19370_(plain), 3);
        world.tick(1);
        assertNull(zombie.m_5448_());
        zombie.m_6469_(DamageSource.m_19370_(world.player), 3);
        world.tick(1);
        assertSame(world.player, zombie.m_5448_(), "a creative player, only by retaliation");
    }

    @Test
    void spawnsWithATridentAndSavesItsLevel() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 0, 0);
        assertTrue(zombie.m_21205_().m_150930_(Items.f_42713_));
        // 17 experience gives level 2 with 7 left over, since level 1 needs 10. The copy loaded
        // from the saved tag must show the same, with 15 required and the attribute rebuilt to 25.
        zombie.addExperience(17);
        TridentZombieEntity loaded = TridentZombieEntityTypeInit.TRIDENT_ZOMBIE.get().m_20615_(world.level);
        loaded.load(zombie.saveWithoutId(new CompoundTag()));
        assertEquals(2, loaded.getMobLevel());
        assertEquals(7, loaded.getExperience());
        assertEquals(15, loaded.getRequiredExperience());
        assertEquals(25, loaded.m_21051_(Attributes.f_22276_).getValue());
    }

    @Test
    void theOverlayShowsLevelHealthAndBars() {
        TridentZombieEntity zombie = world.spawn("mymod:trident_zombie", 4, 0);
        zombie.m_21153_(15);
        world.client.renderFrame();
        assertEquals(List.of("Lv.1", "15 / 20"), world.client.textsOf(zombie));
        // With 15 of 20 health the red bar ends at -30 + 45. The same bar in the commander test
        // implies 60 units for a full bar, and 15 / 20 × 60 = 45.
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == zombie && d.kind().equals("rect") && d.x2() == -30 + 45 && d.colour() == 0xFFFF3232));
    }
}
