/*
 * Checks a zombie that brings a skeleton horse, shoots villagers with a bow it spawns holding, and
 * gains experience equal to the damage it deals. The horse comes on the rider's first tick, and
 * only when the rider is not already riding and was not loaded from saved data; horses() counts
 * them. Each level needs 5 more experience than the last (10 at level 1, 15 at level 2), and the
 * level stops at 10. Each level raises and refills the max health of both rider and horse. The
 * last test renders a client frame and reads the overlay's text and health bar.
 */
package cyvoria.myMod.feature.skeleton_horseman_zombie;

import cyvoria.myMod.TestWorld;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SkeletonHorsemanZombieTest {
    private final TestWorld world = new TestWorld();

    { world.player.creative = true; }

    /**
     * Finds skeleton horses within 50 blocks of the player, so it also counts a horse that carries
     * no rider.
     */
    private List<SkeletonHorse> horses() {
        return world.level.m_45976_(SkeletonHorse.class, world.player.m_142469_().m_82400_(50));
    }

    @Test
    void itsFirstTickBringsAHorseItRidesOnceOnly() {
        SkeletonHorsemanZombieEntity rider = world.spawn("mymod:skeleton_horseman_zombie", 5, 0);
        assertEquals(List.of(), horses());
        world.tick(1);
        assertEquals(1, horses().size());
        // The horse spawns at the rider's x of 5 and carries it; five more ticks must not bring a
        // second horse.
        assertSame(horses().get(0), rider.m_20202_());
        assertEquals(5, horses().get(0).m_20185_());
        world.tick(5);
        assertEquals(1, horses().size());
    }

    @Test
    void noHorseWhenAlreadyRidingOrLoadedAfterOne() {
        SkeletonHorsemanZombieEntity rider = world.spawn("mymod:skeleton_horseman_zombie", 5, 0);
        // The rider is put on a villager first, so its first tick finds it riding and spawns no
        // horse; the copy loaded from its saved tag must not spawn one either.
        rider.m_20329_(world.spawn("minecraft:villager", 5, 0));
        world.tick(1);
        assertEquals(List.of(), horses());
        SkeletonHorsemanZombieEntity loaded = SkeletonHorsemanZombieEntityTypeInit.SKELETON_HORSEMAN_ZOMBIE.get().m_20615_(world.level);
        loaded.load(rider.saveWithoutId(new CompoundTag()));
        world.level.m_7967_(loaded);
        world.tick(1);
        assertEquals(List.of(), horses());
    }

    @Test
    void shootsVillagersWithTheBowItSpawnsWithForExperience() {
        SkeletonHorsemanZombieEntity rider = world.spawn("mymod:skeleton_horseman_zombie", 0, 10);
        assertTrue(rider.m_21205_().m_150930_(Items.f_42411_));
        Zombie zombie = world.spawn("minecraft:zombie", 0, 12);
        Villager villager = world.spawn("minecraft:villager", 12, 10);
        world.tick(1);
        assertSame(villager, rider.m_5448_());
        zombie.m_146870_();
        // Removing the zombie clears the way; the loop ticks until the villager records an
        // attacker, giving up after 100 ticks, and the rider's experience must equal the health
        // the villager lost.
        for (int i = 0; i < 100 && villager.m_142581_() == null; i++) world.tick(1);
        assertSame(rider, villager.m_142581_(), "hit by its arrow");
        assertEquals(20 - villager.m_21223_(), rider.getExperience());
    }

    @Test
    void eachLevelRaisesAndHealsRiderAndHorseUpToTen() {
        SkeletonHorsemanZombieEntity rider = world.spawn("mymod:skeleton_horseman_zombie", 5, 0);
        world.tick(1);
        SkeletonHorse horse = (SkeletonHorse) rider.m_20202_();
        rider.m_21153_(3);
        horse.m_21153_(3);
        // 25 experience from level 1: 10 reach level 2 and 15 reach level 3 with 0 left. The
        // rider's max health becomes 30 and is refilled from 3, while the horse goes to 25.
        rider.addExperience(25);
        assertEquals(3, rider.getRiderLevel());
        assertEquals(30, rider.m_21223_());
        assertEquals(25, horse.m_21223_());
        assertEquals(25, horse.m_21233_());
        // Levels 3 to 9 need 20, 25, and so on up to 50, which sum to 245 and reach level 10; at
        // level 10 further experience is not kept.
        rider.addExperience(245);
        assertEquals(10, rider.getRiderLevel());
        rider.addExperience(100);
        assertEquals(0, rider.getExperience());
    }

    @Test
    void savedDataKeepsLevelAndExperience() {
        SkeletonHorsemanZombieEntity rider = world.spawn("mymod:skeleton_horseman_zombie", 5, 0);
        // 12 experience is level 2 with 2 left and 15 needed next; the copy made from the saved
        // tag must restore all three and max health 25.
        rider.addExperience(12);
        SkeletonHorsemanZombieEntity loaded = SkeletonHorsemanZombieEntityTypeInit.SKELETON_HORSEMAN_ZOMBIE.get().m_20615_(world.level);
        loaded.load(rider.saveWithoutId(new CompoundTag()));
        assertEquals(2, loaded.getRiderLevel());
        assertEquals(2, loaded.getExperience());
        assertEquals(15, loaded.getRequiredExperience());
        assertEquals(25, loaded.m_21233_());
    }

    @Test
    void theOverlayShowsLevelHealthAndBars() {
        SkeletonHorsemanZombieEntity rider = world.spawn("mymod:skeleton_horseman_zombie", 4, 0);
        rider.m_21153_(5);
        world.client.renderFrame();
        // The expected right edge fits a 60-unit bar starting at -30: 5 / 20 of 60 is 15.
        assertEquals(List.of("Lv.1", "5 / 20"), world.client.textsOf(rider));
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == rider && d.kind().equals("rect") && d.x2() == -30 + 15 && d.colour() == 0xFFFF3232));
    }
}
