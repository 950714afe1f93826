/*
 * Tests the healer zombie, a plain Zombie flagged as a healer in the HealerZombieData capability,
 * spawned through HealerZombieEvents.spawnHealerZombie or by its spawn egg. The tests check its
 * goal list, heals of other zombies after 40 ticks of casting, a 200-tick cooldown that is 190 at
 * level 2, levels gained from total healing, the packets recorded by PacketHandler, and that a
 * saved healer loads back as one. Level 1 needs a total of 5, and the total resets on level-up.
 */
package cyvoria.myMod.feature.healer_zombie;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.network.PacketHandler;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HealerZombieTest {
    private final TestWorld world = new TestWorld();

    HealerZombieTest() {
        world.player.creative = true; // zombies leave a creative player alone
    }

    private static HealerZombieData data(Zombie zombie) {
        return zombie.getCapability(HealerZombieDataProvider.HEALER_ZOMBIE_DATA).resolve().orElseThrow();
    }

    private Zombie healerAt(int x, int z) {
        HealerZombieEvents.spawnHealerZombie(world.level, new BlockPos(x, 0, z));
        // Scans zombies within 100 of the player and takes the first flagged as a healer, so plain
        // zombies spawned later are skipped. orElseThrow fails the test if none is flagged.
        return world.level.m_45976_(Zombie.class, world.player.m_142469_().m_82400_(100)).stream().filter(z2 -> data(z2).isHealer()).findFirst().orElseThrow();
    }

    private static List<Class<?>> goals(Zombie zombie) {
        // Maps each wrapped goal to its class, kept in the selector's iteration order, because the
        // assertions compare against an ordered list.
        return zombie.f_21345_.m_148105_().stream().<Class<?>>map(g -> g.m_26015_().getClass()).toList();
    }

    @Test
    void theEggSpawnsALevelOneHealerAboveTheBlock() {
        // A stack of 2 shows whether one use of the egg consumes exactly one egg.
        ItemStack eggs = new ItemStack(HealerZombieItemInit.HEALER_ZOMBIE_SPAWN_EGG.get(), 2);
        world.player.m_21008_(InteractionHand.MAIN_HAND, eggs);
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(5, -1, 7), Direction.UP);
        assertEquals(1, eggs.getCount());
        Zombie healer = world.level.m_45976_(Zombie.class, world.player.m_142469_().m_82400_(20)).get(0);
        // Using the top face of a block at y -1 puts the healer at y 0, centred on the block at
        // 5.5 and 7.5.
        assertEquals(List.of(5.5, 0.0, 7.5), List.of(healer.m_20185_(), healer.m_20186_(), healer.m_20189_()));
        assertSame(Items.f_42472_, healer.m_6844_(EquipmentSlot.HEAD).m_41720_());
        assertEquals(1, data(healer).getLevel());
        assertEquals(List.of(FloatGoal.class, HealerZombieGoal.class, AvoidEntityGoal.class, WaterAvoidingRandomStrollGoal.class, RandomLookAroundGoal.class), goals(healer));
        assertEquals(20, healer.m_21233_());
        // With the instant-build flag set, a second use still spawns a zombie but leaves the stack
        // at 1.
        world.player.m_150110_().f_35937_ = true;
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(0, -1, 7), Direction.UP);
        assertEquals(1, eggs.getCount(), "building instantly uses no egg");
        assertEquals(2, world.level.m_45976_(Zombie.class, world.player.m_142469_().m_82400_(20)).size());
    }

    @Test
    void healsTheMostInjuredZombieAfterCastingThenWaits() {
        Zombie healer = healerAt(0, 0);
        Zombie weak = world.spawn("minecraft:zombie", 6, 0);
        Zombie hurt = world.spawn("minecraft:zombie", -6, 0);
        weak.m_21153_(8);
        hurt.m_21153_(10);
        // The player, left at 1 health nearby, proves that heals skip players.
        world.player.m_21153_(1);
        world.tick(45);
        assertEquals(8, weak.m_21223_(), "walked there, not yet 40 ticks of casting");
        // The index is taken just before the heal, so the two packets it sends are read in order:
        // data sync, then cooldown.
        int sent = PacketHandler.INSTANCE.delivered.size();
        world.tick(10);
        // The zombie at 8 is healed before the one at 10. Both have 20 maximum health, so the
        // lower health-to-maximum ratio comes first.
        assertEquals(12, weak.m_21223_(), "4 at level 1, the lowest ratio first");
        assertEquals(4, data(healer).getTotalHealed());
        assertInstanceOf(ClientboundHealerZombieDataSyncPacket.class, PacketHandler.INSTANCE.delivered.get(sent));
        assertInstanceOf(ClientboundHealerZombieCooldownPacket.class, PacketHandler.INSTANCE.delivered.get(sent + 1));
        world.client.renderFrame();
        // The overlay shows experience toward the 5 that level 1 needs, and 9.8 seconds left of
        // the 10-second cooldown.
        assertEquals(List.of("Lv.1 Healer Zombie", "EXP: 4 / 5", "20 / 20", "Cooldown: 9.8s"), world.client.textsOf(healer));
        // At tick 245 the zombie at 10 is still waiting. By tick 345 the next heal has added 4 to
        // it.
        world.tick(190);
        assertEquals(10, hurt.m_21223_(), "200 ticks of cooldown");
        world.tick(100);
        assertEquals(14, hurt.m_21223_(), "then the next lowest");
        assertEquals(1, world.player.m_21223_(), "a player is no ally");
    }

    @Test
    void reachingTheTotalRaisesTheLevelAndHealsTheHealer() {
        Zombie healer = healerAt(0, 0);
        Zombie zombie = world.spawn("minecraft:zombie", 2, 0);
        zombie.m_21153_(5);
        healer.m_21153_(10);
        // Starting at 3, one heal of 4 passes the 5 needed. Level 2 is reached and the total
        // resets to 0 instead of carrying over 2.
        data(healer).setTotalHealed(3);
        world.tick(45);
        assertEquals(9, zombie.m_21223_());
        assertEquals(2, data(healer).getLevel());
        assertEquals(0, data(healer).getTotalHealed());
        // Level 2 sets maximum health to 25 and fills the healer from 10. Level 3 gives 30, so
        // each level adds 5.
        assertEquals(25, healer.m_21233_());
        assertEquals(25, healer.m_21223_());
        // 45 + 189 = 234 ticks, one tick before the level-2 cooldown of 190 ends.
        world.tick(189);
        assertEquals(9, zombie.m_21223_(), "190 ticks of cooldown at level 2");
        world.tick(45);
        // The next heal adds 6 at level 2, taking the zombie from 9 to 15.
        assertEquals(15, zombie.m_21223_(), "level 2 heals 6");
    }

    @Test
    void aPlayerStartingToTrackAHealerGetsItsData() {
        Zombie healer = healerAt(0, 0);
        world.spawn("minecraft:zombie", 3, 0);
        data(healer).setTotalHealed(2);
        int sent = PacketHandler.INSTANCE.delivered.size();
        // Adding a new ServerPlayer near both zombies sends exactly one packet, the healer's data
        // sync.
        world.level.m_7967_(new ServerPlayer(world.level));
        assertEquals(sent + 1, PacketHandler.INSTANCE.delivered.size(), "only for the healer");
        assertInstanceOf(ClientboundHealerZombieDataSyncPacket.class, PacketHandler.INSTANCE.delivered.get(sent));
    }

    @Test
    void aSavedHealerComesBackAsAHealer() {
        Zombie healer = healerAt(0, 0);
        data(healer).setLevel(3);
        // Round-trips through NBT into a fresh Zombie. Joining the world must restore level 3,
        // maximum health 30 and the heal goal.
        CompoundTag tag = healer.saveWithoutId(new CompoundTag());
        Zombie loaded = new Zombie(EntityType.f_20501_, world.level);
        loaded.load(tag);
        world.level.m_7967_(loaded);
        assertEquals(3, data(loaded).getLevel());
        assertEquals(30, loaded.m_21233_());
        assertTrue(goals(loaded).contains(HealerZombieGoal.class));
    }
}
