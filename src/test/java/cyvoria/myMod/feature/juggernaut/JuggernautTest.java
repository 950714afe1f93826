/*
 * Tests the juggernaut, a villager of one profession carrying JuggernautData. Its behaviours are a
 * shield, levels from damage taken, regeneration, taunting zombies for temporary armour followed
 * by a cooldown, walking toward zombies at night, and taking hits meant for nearby villagers. The
 * juggernaut helper sets a level, reapplies stats through
 * JuggernautAIHandler.updateJuggernautStats and fills health. Tests therefore start at that
 * level's maximum, 20 plus 10 for each level above 1.
 */
package cyvoria.myMod.feature.juggernaut;

import cyvoria.myMod.TestWorld;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class JuggernautTest {
    private final TestWorld world = new TestWorld();

    private static JuggernautData data(Villager villager) {
        return villager.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).resolve().orElseThrow();
    }

    private Villager juggernaut(int level, double x) {
        Villager juggernaut = world.villager(VillagerProfession.f_35586_, x, 0);
        data(juggernaut).setLevel(level);
        JuggernautAIHandler.updateJuggernautStats(juggernaut, level, 0);
        juggernaut.m_21153_(juggernaut.m_21233_());
        return juggernaut;
    }

    /** A zombie that stands still and picks no target of its own. */
    private Zombie zombie(double x, double z) {
        Zombie zombie = world.spawn("minecraft:zombie", x, z);
        // Clearing both selectors means a zombie only gets a target from the juggernaut's taunt or
        // from the test.
        zombie.f_21345_.m_148105_().clear();
        zombie.f_21346_.m_148105_().clear();
        return zombie;
    }

    @Test
    void aJuggernautHoldsAShieldAndLevelsUpFromDamageTakenDroppingTheRest() {
        Villager juggernaut = world.villager(VillagerProfession.f_35586_, 0, 0);
        assertSame(Items.f_42740_, juggernaut.m_6844_(EquipmentSlot.OFFHAND).m_41720_());
        Zombie zombie = zombie(20, 20);
        // 3 then 4 damage makes 7, past the 5 that level 1 needs (5 per level, as "0 / 25" at
        // level 5 shows). The excess 2 is dropped, not carried over.
        juggernaut.m_6469_(DamageSource.m_19370_(zombie), 3);
        assertEquals(3, data(juggernaut).getDamageTaken());
        juggernaut.m_6469_(DamageSource.m_19370_(zombie), 4);
        assertEquals(2, data(juggernaut).getLevel());
        assertEquals(0, data(juggernaut).getDamageTaken());
        // Level 2 gives 30 maximum health.
        assertEquals(30, juggernaut.m_21233_());
        assertEquals(0.1, juggernaut.m_21133_(Attributes.f_22278_), 1e-9);
    }

    @Test
    void aSavedJuggernautJoinsAgainWithTheHealthOfItsLevel() {
        Villager saved = juggernaut(3, 0);
        // Villager data is set before load and the entity is added afterwards, so joining the
        // world reapplies the level-3 stats: 40 health.
        Villager loaded = EntityType.f_20492_.m_20615_(world.level);
        loaded.setVillagerData(new VillagerData(VillagerProfession.f_35586_));
        loaded.load(saved.saveWithoutId(new CompoundTag()));
        world.level.m_7967_(loaded);
        assertEquals(40, loaded.m_21233_());
    }

    @Test
    void whileHurtItHealsItsLevelEveryHundredTicks() {
        Villager juggernaut = juggernaut(3, 0);
        juggernaut.m_21153_(10);
        // At level 3 it heals 3: nothing at tick 99, then 10 to 13 at tick 100.
        world.tick(99);
        assertEquals(10, juggernaut.m_21223_());
        world.tick(1);
        assertEquals(13, juggernaut.m_21223_());
    }

    @Test
    void itTauntsNearbyZombiesWithArmourForEachThenWaits() {
        Villager juggernaut = juggernaut(5, 0);
        Zombie near = zombie(15, 0);
        Zombie other = zombie(15, 3);
        zombie(60, 0);
        // Within two ticks both zombies near x 15 are taunted, while the one at 60 is out of
        // range. Each taunted zombie adds 1 armour, giving 2.
        world.tick(2);
        assertSame(juggernaut, near.m_5448_());
        assertSame(juggernaut, other.m_5448_());
        assertEquals(2, juggernaut.m_21133_(Attributes.f_22284_));
        world.client.renderFrame();
        // Shows 4.9 seconds of the 100-tick cooldown, a 5.0 m aura at level 5, and the armour line
        // while the taunt lasts.
        assertEquals(List.of("Taunt CD: 4.9s", "Lv.5 Juggernaut", "Damage EXP: 0 / 25", "Protection Aura: 5.0m", "Armor: 2", "60 / 60"),
                world.client.textsOf(juggernaut));
        // A hit during the taunt must not remove the armour line.
        juggernaut.m_6469_(DamageSource.m_19370_(near), 1);
        world.client.renderFrame();
        assertTrue(world.client.textsOf(juggernaut).contains("Armor: 2"), "a hit leaves the taunt shown");
        // The armour lasts 60 ticks, so by tick 61 it is gone.
        world.tick(59);
        assertEquals(0, juggernaut.m_21133_(Attributes.f_22284_), "60 ticks of armour");
        // Once the target is cleared, no new taunt comes until the cooldown ends. At tick 100
        // there is still none, and one tick later the zombie targets the juggernaut again.
        near.m_6710_(null);
        world.tick(39);
        assertNull(near.m_5448_(), "100 ticks of cooldown");
        world.tick(1);
        assertSame(juggernaut, near.m_5448_());
    }

    @Test
    void zombiesGoneDuringTheTauntTakeTheArmourOffItsOverlay() {
        Villager juggernaut = juggernaut(5, 0);
        Zombie zombie = zombie(15, 0);
        world.tick(2);
        // Removing the taunted zombie takes the armour off on the next tick and hides the armour
        // line.
        zombie.m_146870_();
        world.tick(1);
        assertEquals(0, juggernaut.m_21133_(Attributes.f_22284_));
        world.client.renderFrame();
        assertTrue(world.client.textsOf(juggernaut).stream().noneMatch(text -> text.startsWith("Armor:")), world.client.textsOf(juggernaut).toString());
    }

    @Test
    void atNightItWalksTowardZombiesOutOfTauntRange() {
        Villager juggernaut = juggernaut(1, 0);
        zombie(28, 0);
        world.tick(20);
        assertEquals(0, juggernaut.m_20185_(), "not by day");
        // No walking happens by day even with a zombie 28 away. After the time is set to 14000 the
        // juggernaut moves past x 5.
        world.level.setDayTime(14000);
        world.tick(20);
        assertTrue(juggernaut.m_20185_() > 5, "walks at night");
    }

    @Test
    void theNearestJuggernautOfLevelFiveOrMoreWithinReachTakesAVillagersHit() {
        Villager near = juggernaut(5, 0);
        Villager far = juggernaut(6, 9);
        Villager weak = juggernaut(4, -3);
        Villager villager = world.spawn("minecraft:villager", 4, 0);
        Villager outside = world.spawn("minecraft:villager", -10, 0);
        Zombie zombie = zombie(40, 40);
        // The hit returns false and the villager keeps 20. The level-5 juggernaut 4 away takes the
        // 3 and counts it as damage, while the level-6 one 5 away is untouched because the nearest
        // one is chosen.
        assertFalse(villager.m_6469_(DamageSource.m_19370_(zombie), 3));
        assertEquals(20, villager.m_21223_());
        assertEquals(57, near.m_21223_());
        assertEquals(3, data(near).getDamageTaken());
        assertEquals(70, far.m_21223_());
        // The villager at -10 is 10 from the level-5 juggernaut and 7 from the level-4 one.
        // Neither protects it, so it takes the 3 itself.
        outside.m_6469_(DamageSource.m_19370_(zombie), 3);
        assertEquals(17, outside.m_21223_(), "level 4 protects nobody, level 6 reaches 10");
        assertEquals(50, weak.m_21223_());
    }
}
