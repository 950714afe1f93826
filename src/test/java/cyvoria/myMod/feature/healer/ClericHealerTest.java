/*
 * Tests the cleric healer in a TestWorld. Each test spawns a cleric-profession villager and hurt
 * villagers, advances world ticks, then checks four things: health, the HealerData capability read
 * through data, the number of VillagerHealGoal entries counted by healGoals, and the texts drawn
 * on the client overlay. The timings are asserted exactly: 40 ticks of casting within 3 blocks, 4
 * healed at level 1 and a 200-tick cooldown. Changing any of these means changing the tick counts
 * here. JUnit creates a new instance for each test method, so every test gets a fresh world from
 * the field.
 */
package cyvoria.myMod.feature.healer;

import cyvoria.myMod.TestWorld;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ClericHealerTest {
    private final TestWorld world = new TestWorld();

    /**
     * orElseThrow fails the test with NoSuchElementException when the villager has no healer
     * capability, instead of handing back null.
     */
    private static HealerData data(Villager villager) {
        return villager.getCapability(HealerDataProvider.HEALER_DATA_CAPABILITY).resolve().orElseThrow();
    }

    private static long healGoals(Villager villager) {
        // Unwraps each WrappedGoal and counts only VillagerHealGoal instances, so a villager's
        // other goals never change the result.
        return villager.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_).filter(VillagerHealGoal.class::isInstance).count();
    }

    @Test
    void aClericWalksToTheWeakestHealsItAndShowsItsCooldown() {
        Villager cleric = world.villager(VillagerProfession.f_35589_, 0, 0);
        Villager weak = world.spawn("minecraft:villager", 6, 0);
        Villager hurt = world.spawn("minecraft:villager", -6, 0);
        weak.m_21153_(8);
        hurt.m_21153_(12);
        // A fresh cleric must have exactly three goals, so giving clerics another goal breaks this
        // count.
        assertEquals(3, cleric.f_21345_.m_148105_().size(), "float, avoid monsters, heal");
        // At tick 45 the cleric has reached the weakest villager but its cast is unfinished. The
        // heal lands before tick 65.
        world.tick(45);
        assertEquals(8, weak.m_21223_(), "40 ticks of casting within 3 blocks first");
        world.tick(20);
        assertEquals(12, weak.m_21223_(), "4 at level 1, the lowest health first");
        assertEquals(12, hurt.m_21223_());
        assertEquals(4, data(cleric).getTotalHealed());
        world.client.renderFrame();
        List<String> texts = world.client.textsOf(cleric);
        // The first line is the cooldown with one decimal. Just after the heal, about 9.x of the
        // 10 seconds (200 ticks) remain.
        assertTrue(texts.get(0).matches("Cooldown: 9\\.\\ds"), texts.get(0));
        assertEquals(List.of("Lv.1 Healer", "Heal EXP: 4 / 20", "20 / 20"), texts.subList(1, 4));
        world.tick(20);
        world.client.renderFrame();
        // Twenty more ticks must change the rendered text, which proves the overlay counts down
        // rather than freezing at its first value.
        assertNotEquals(texts.get(0), world.client.textsOf(cleric).get(0), "counts down each client tick");
        // The heal lands near tick 65, so at about tick 235 the 200-tick cooldown is still running
        // and the second villager keeps 12.
        world.tick(150);
        assertEquals(12, hurt.m_21223_(), "200 ticks of cooldown at level 1");
    }

    @Test
    void aMonsterWithinEightBlocksComesBeforeHealing() {
        Villager cleric = world.villager(VillagerProfession.f_35589_, 0, 0);
        Villager hurt = world.spawn("minecraft:villager", 2, 0);
        hurt.m_21153_(12);
        Zombie zombie = world.spawn("minecraft:zombie", 7, 0);
        zombie.m_21051_(Attributes.f_22279_).m_22100_(0);
        // After 60 ticks the cleric is at negative x, away from the zombie at x 7, and it has
        // healed nothing although a hurt villager stands 2 blocks away. Avoidance therefore comes
        // before healing.
        world.tick(60);
        assertTrue(cleric.m_20185_() < 0, "it walked away from the zombie, to about 8 blocks");
        assertEquals(0, data(cleric).getTotalHealed());
    }

    @Test
    void reachingLevelTimesTwentyRaisesTheLevelHealthAndShortensTheCooldown() {
        Villager cleric = world.villager(VillagerProfession.f_35589_, 0, 0);
        Villager villager = world.spawn("minecraft:villager", 2, 0);
        villager.m_21153_(5);
        cleric.m_21153_(10);
        // From 16, one heal of 4 brings the total to 20, which is level 1 times 20, the threshold
        // for level 2. The loop then ticks until the level changes.
        data(cleric).addHealedAmount(16);
        while (data(cleric).getLevel() == 1) world.tick(1);
        assertEquals(20, data(cleric).getTotalHealed(), "the total is kept");
        // Level 2 raises maximum health from 20 to 22, and the cleric, which started at 10, is
        // filled up to it.
        assertEquals(22, cleric.m_21233_());
        assertEquals(22, cleric.m_21223_(), "healed to the new maximum");
        // activeCooldowns is keyed by entity id. The cooldown starts at 195 at level 2 and has
        // already lost one client tick.
        assertEquals(194, HealerRenderer.activeCooldowns.get(cleric.m_142049_()), "195 at level 2, one client tick gone");
    }

    @Test
    void anInteractionAddsTheGoalsOnceAndReappliesHealthFromTheLevel() {
        Villager villager = world.spawn("minecraft:villager", 3, 0);
        assertEquals(0, healGoals(villager), "no cleric yet");
        villager.setVillagerData(new net.minecraft.world.entity.npc.VillagerData(VillagerProfession.f_35589_));
        data(villager).setLevel(3);
        // The first interaction does not add the goal at once, so none is present until a tick has
        // run.
        world.player.interactOn(villager, InteractionHand.MAIN_HAND);
        assertEquals(0, healGoals(villager), "one tick later");
        world.tick(1);
        // A second interaction after that tick must not add a duplicate: the count stays 1.
        world.player.interactOn(villager, InteractionHand.MAIN_HAND);
        world.tick(1);
        assertEquals(1, healGoals(villager));
        // Health is reapplied from level 3. Levels 1, 2 and 3 give 20, 22 and 24, so 2 is added
        // per level.
        assertEquals(24, villager.m_21233_());
    }

    @Test
    void villagersBeyondTwentyAreLeftAlone() {
        Villager cleric = world.villager(VillagerProfession.f_35589_, 0, 0);
        Villager far = world.spawn("minecraft:villager", 22, 0);
        far.m_21153_(5);
        // After 100 ticks the cleric has not moved and the villager 22 blocks away still has 5,
        // because it is outside the 20-block search.
        world.tick(100);
        assertEquals(0, cleric.m_20185_());
        assertEquals(5, far.m_21223_());
    }
}
