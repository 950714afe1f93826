/*
 * Tests the warrior villager. A player interaction converts a villager of profession f_35599_
 * once, replacing its goals and giving it a sword. Warriors then fight, level up from kills,
 * change swords every five levels, keep level and health across saving and joining, and spin
 * attack from level 5. They strike back at anyone but a villager and draw a health bar that
 * changes colour. Warrior state is read through WARRIOR_DATA_CAPABILITY, and hits and level syncs
 * are checked in the packets that PacketHandler.INSTANCE records as delivered.
 */
package cyvoria.myMod.feature.warrior;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.network.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.OpenDoorGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class WarriorTest {
    private final TestWorld world = new TestWorld();

    private static WarriorData data(Villager villager) {
        return villager.getCapability(WarriorDataProvider.WARRIOR_DATA_CAPABILITY).resolve().orElseThrow();
    }

    /**
     * Lists the goal classes in f_21345_ in the order the set yields them, so the assertion below
     * checks both which goals remain and their order.
     */
    private static List<Class<?>> goals(Villager villager) {
        return villager.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_).<Class<?>>map(Object::getClass).toList();
    }

    @Test
    void anInteractionTurnsAWeaponsmithIntoAWarriorOnce() {
        Villager villager = world.spawn("minecraft:villager", 3, 0);
        // Five goals are added before conversion. The exact list asserted afterwards shows that
        // none of them survives.
        for (Goal goal : List.of(new PanicGoal(villager, 1), new AvoidEntityGoal<>(villager, Monster.class, 8, 1, 1),
                new TradeWithPlayerGoal(), new LookAtTradingPlayerGoal(), new OpenDoorGoal())) villager.f_21345_.m_25352_(1, goal);
        villager.setVillagerData(new VillagerData(VillagerProfession.f_35599_));
        // Interacting twice, a tick apart, checks that the conversion runs only once: a second run
        // would add goals again and break the exact list.
        for (int i = 0; i < 2; i++) {
            world.player.interactOn(villager, InteractionHand.MAIN_HAND);
            world.tick(1);
        }
        assertEquals(List.of(net.minecraft.world.entity.ai.goal.FloatGoal.class, WarriorSpinAttackGoal.class, WarriorAttackGoal.class,
                net.minecraft.world.entity.ai.goal.LookAtPlayerGoal.class), goals(villager));
        assertEquals(2, villager.f_21346_.m_148105_().size());
        assertTrue(villager.canPickUpLoot());
        assertSame(Items.f_42420_, villager.m_21205_().m_41720_(), "a wooden sword at level 1");
    }

    @Test
    void aWarriorFightsAZombieSwingsVisiblyAndLevelsUpFromTheKill() {
        world.player.creative = true;
        Villager warrior = world.villager(VillagerProfession.f_35599_, 2, 0);
        Zombie zombie = world.spawn("minecraft:zombie", 5, 0);
        zombie.m_21153_(4);
        zombie.f_21345_.m_148105_().clear();
        warrior.m_21153_(10);
        // Remembers how many packets were already delivered, so only those sent during this fight
        // are inspected.
        int sent = PacketHandler.INSTANCE.delivered.size();
        while (zombie.m_6084_()) world.tick(1);
        List<Object> packets = PacketHandler.INSTANCE.delivered.subList(sent, PacketHandler.INSTANCE.delivered.size());
        assertEquals(2, packets.stream().filter(ClientboundWarriorAttackPacket.class::isInstance).count(), "one per hit");
        assertTrue(packets.stream().anyMatch(ClientboundWarriorDataSyncPacket.class::isInstance));
        // One kill reaches level 2, since level N needs N kills. Max health goes from 20 to 20 + 5
        // = 25.
        assertEquals(2, data(warrior).getLevel());
        assertEquals(25, warrior.m_21233_());
        assertEquals(15, warrior.m_21223_(), "healed 5");
        Minecraft client = world.client;
        warrior.f_20883_ = -90; // facing east, toward the zombie
        client.renderFrame();
        assertEquals(List.of("Lv.2 Warrior", "15 / 25"), client.textsOf(warrior));
        // renderFrame translates each entity relative to the local player, so the player's x is
        // subtracted. 0.4 is the expected offset of the sword in front of the warrior facing east.
        double front = warrior.m_20185_() - world.player.m_20185_() + 0.4;
        assertTrue(client.frame.stream().anyMatch(d -> d.entity() == warrior && d.kind().equals("item") && d.text().equals("minecraft:wooden_sword")
                && Math.abs(d.x() - front) < 1e-4), "the swung sword is drawn in front of the warrior");
        assertSame(Items.f_42420_, warrior.m_21205_().m_41720_(), "the parked sword is given back");
        world.tick(20);
        client.renderFrame();
        assertTrue(client.frame.stream().noneMatch(d -> d.kind().equals("item")), "20 ticks of animation");
    }

    @Test
    void levelNNeedsNKillsAndEveryFiveLevelsBringAnotherSword() {
        Villager warrior = world.villager(VillagerProfession.f_35599_, 0, 0);
        WarriorData data = data(warrior);
        // Max health at level 5 is 20 + 4 × 5 = 40.
        for (int kills = 0; kills < 10; kills++) data.addKill(warrior);
        assertEquals(5, data.getLevel(), "1 + 2 + 3 + 4 kills");
        assertEquals(40, warrior.m_21233_());
        // The test ticks before checking, so the sword is expected to change during a tick rather
        // than inside addKill or setLevel.
        world.tick(1);
        assertSame(Items.f_42425_, warrior.m_21205_().m_41720_());
        data.setLevel(25);
        world.tick(1);
        assertSame(Items.f_42393_, warrior.m_21205_().m_41720_());
    }

    @Test
    void aSavedWarriorJoinsAgainAtItsLevelWithItsSwordAndKeepsItsHealth() {
        Villager saved = world.villager(VillagerProfession.f_35599_, 0, 0);
        data(saved).setLevel(7);
        saved.m_21153_(3);
        // The loaded villager gets the profession before load. Its level, sword and health are
        // checked only after it joins and one tick passes: 50 = 20 + 6 × 5 for level 7, and 3
        // shows health is not refilled on joining.
        Villager loaded = net.minecraft.world.entity.EntityType.f_20492_.m_20615_(world.level);
        loaded.setVillagerData(new VillagerData(VillagerProfession.f_35599_));
        loaded.load(saved.saveWithoutId(new net.minecraft.nbt.CompoundTag()));
        world.level.m_7967_(loaded);
        world.tick(1);
        assertEquals(7, data(loaded).getLevel());
        assertEquals(List.of(3f, 50f), List.of(loaded.m_21223_(), loaded.m_21233_()));
        assertSame(Items.f_42425_, loaded.m_21205_().m_41720_());
    }

    @Test
    void fromLevelFiveASpinHitsEveryoneAroundOnceThenWaits() {
        world.player.creative = true;
        Villager warrior = world.villager(VillagerProfession.f_35599_, 40, 0);
        data(warrior).setLevel(5);
        Zombie zombie = world.spawn("minecraft:zombie", 41.5, 0);
        Zombie bystander = world.spawn("minecraft:zombie", 40, 2.5);
        // Both zombies' goal sets are emptied, so only the warrior acts.
        for (Zombie still : List.of(zombie, bystander)) {
            still.f_21345_.m_148105_().clear();
            still.f_21346_.m_148105_().clear();
        }
        // The zombie 1.5 blocks east and the bystander 2.5 blocks south are both reached by one
        // spin, which lands on tick 10 and takes 2 from each.
        world.tick(9);
        assertEquals(20, bystander.m_21223_());
        world.tick(1);
        assertEquals(18, bystander.m_21223_(), "on the 10th tick, for the attack damage");
        assertEquals(18, zombie.m_21223_());
        // No second spin by tick 105, and one by tick 120, taking the bystander from 18 to 16.
        world.tick(95);
        assertEquals(18, bystander.m_21223_(), "100 ticks between spins");
        world.tick(15);
        assertEquals(16, bystander.m_21223_());
    }

    @Test
    void aWarriorStrikesBackAtAnyoneButAVillager() {
        Villager warrior = world.villager(VillagerProfession.f_35599_, 3, 0);
        Villager villager = world.spawn("minecraft:villager", 5, 0);
        // A hit from a plain villager leaves no target, while the player's hit below sets one. The
        // player is not creative in this test.
        warrior.m_6469_(DamageSource.m_19370_(villager), 1);
        world.tick(1);
        assertNull(warrior.m_5448_());
        warrior.m_6469_(DamageSource.m_19370_(world.player), 1);
        world.tick(1);
        assertSame(world.player, warrior.m_5448_());
    }

    @Test
    void theHealthBarTurnsYellowAtHalfAndRedAtAQuarter() {
        Villager warrior = world.villager(VillagerProfession.f_35599_, 3, 0);
        List<Integer> colours = new java.util.ArrayList<>();
        // With max health 20, 10.5 is above half, 10 is exactly half and 5 exactly a quarter. The
        // expected colours show that half is already yellow and a quarter already red.
        for (float health : new float[] {10.5F, 10, 5}) {
            warrior.m_21153_(health);
            world.client.renderFrame();
            // The 0xFF404040 rectangle is left out, leaving one bar colour per frame.
            world.client.frame.stream().filter(d -> d.entity() == warrior && d.kind().equals("rect") && d.colour() != 0xFF404040)
                    .forEach(d -> colours.add(d.colour()));
        }
        assertEquals(List.of(0xFF55FF55, 0xFFFFFF55, 0xFFFF5555), colours);
    }
}
