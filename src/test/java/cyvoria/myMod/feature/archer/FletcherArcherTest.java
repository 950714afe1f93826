/*
 * Tests that fletcher villagers become archers: they get a bow, a skirmish goal at priority 2 in
 * place of melee, a target goal and more max health per level. It also covers shooting volleys at
 * the nearest zombie, levelling from arrow kills, sync packets to players and the client overlay.
 * Helpers build villagers, read the archer capability, list goal priorities and decode the sync
 * packets recorded by PacketHandler. The static data and sentSince helpers are also imported by
 * ArcherEntityTest.
 */
package cyvoria.myMod.feature.archer;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.archer_entity.ArcherData;
import cyvoria.myMod.feature.archer_entity.ArcherDataProvider;
import cyvoria.myMod.network.PacketHandler;

import io.netty.buffer.Unpooled;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

public class FletcherArcherTest {
    private final TestWorld world = new TestWorld();

    /** A villager of that profession with a melee goal, joining the world at (x, 0, z). */
    private Villager villager(VillagerProfession profession, double x, double z, int level) {
        Villager villager = EntityType.f_20492_.m_20615_(world.level);
        villager.setVillagerData(new VillagerData(profession));
        villager.m_6034_(x, 0, z);
        // The melee goal goes in at priority 3 before the villager joins, so the tests can see
        // whether joining removes it.
        villager.f_21345_.m_25352_(3, new MeleeAttackGoal(villager, 1.0, false));
        // The level is set before the villager joins, so join handling already sees it.
        data(villager).setLevel(level);
        // Adding the villager to the level is what triggers the join handling under test.
        world.level.m_7967_(villager);
        return villager;
    }

    public static ArcherData data(Entity entity) {
        // This throws when the entity has no archer capability, so a wrong entity fails the test
        // at once.
        return entity.getCapability(ArcherDataProvider.ARCHER_DATA_CAPABILITY).resolve().orElseThrow();
    }

    private static List<Integer> priorities(List<WrappedGoal> goals, Class<?> type) {
        // Returns the priorities of goals whose wrapped goal is an instance of the given type, in
        // the order the goal set lists them.
        return goals.stream().filter(g -> type.isInstance(g.m_26015_())).map(WrappedGoal::m_26012_).toList();
    }

    private static List<Integer> skirmish(Villager v) {
        // The available goals are copied first so the stream works on a snapshot.
        return priorities(List.copyOf(v.f_21345_.m_148105_()), VillagerSkirmishGoal.class);
    }

    /** The ints a sync packet carries: entity id, level, kills. */
    static List<Integer> values(Object packet, Class<?> type) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // Two packet classes share this simple name. The exact class check means each call decodes
        // only the requested one, and anything else gives an empty list.
        if (packet instanceof ClientboundArcherDataSyncPacket p && type == p.getClass()) p.toBytes(buf);
        else if (packet instanceof cyvoria.myMod.feature.archer_entity.ClientboundArcherDataSyncPacket p && type == p.getClass()) p.toBytes(buf);
        else return List.of();
        // The ints are read back in the order toBytes wrote them.
        return List.of(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static List<List<Integer>> sentSince(int from, Class<?> type) {
        List<Object> delivered = PacketHandler.INSTANCE.delivered;
        // The from value is a size of the delivered list taken earlier, so only packets sent after
        // it are decoded. Empty results from other packets are then filtered out.
        return delivered.subList(from, delivered.size()).stream().map(p -> values(p, type)).filter(v -> !v.isEmpty()).toList();
    }

    /** The tick (from 1) of every arrow that appears within the ticks, with the arrow. */
    private List<Object[]> arrowsOver(int ticks) {
        List<Object[]> arrows = new ArrayList<>();
        // Entities that exist before the first tick are seen already, so arrows already in flight
        // are not counted.
        List<Entity> seen = new ArrayList<>(world.level.entities());
        for (int t = 1; t <= ticks; t++) {
            world.tick(1);
            for (Entity e : world.level.entities()) {
                if (e instanceof AbstractArrow && !seen.contains(e)) arrows.add(new Object[]{t, e});
            }
            // Everything present after this tick is marked seen, so an arrow is recorded only in
            // the tick it first appears.
            seen.addAll(world.level.entities());
        }
        return arrows;
    }

    @Test
    void aFletcherJoiningBecomesAnArcherOthersAreLeftAlone() {
        Villager fletcher = villager(VillagerProfession.f_35592_, 0, 10, 3);
        Villager armorer = villager(VillagerProfession.f_35586_, 3, 10, 3);
        assertSame(Items.f_42411_, fletcher.m_21205_().m_41720_());
        assertEquals(List.of(2), skirmish(fletcher));
        assertEquals(List.of(), priorities(List.copyOf(fletcher.f_21345_.m_148105_()), MeleeAttackGoal.class));
        assertEquals(List.of(2), priorities(List.copyOf(fletcher.f_21346_.m_148105_()), NearestAttackableTargetGoal.class));
        // At level 3 the fletcher has 24 max health against the armorer's 20. The other tests give
        // 22 at level 2 and 26 at level 4, which is 2 more per level above 1.
        assertEquals(24, fletcher.m_21233_());
        assertTrue(armorer.m_21205_().m_41619_());
        assertEquals(List.of(), skirmish(armorer));
        // The armorer keeps the melee goal added at priority 3 and gets no skirmish goal.
        assertEquals(List.of(3), priorities(List.copyOf(armorer.f_21345_.m_148105_()), MeleeAttackGoal.class));
        assertEquals(20, armorer.m_21233_());
    }

    @Test
    void aVillagerTakingUpFletchingBecomesAnArcherATickAfterAnInteractionAndNeverStacks() {
        Villager villager = villager(VillagerProfession.NONE, 0, 10, 1);
        villager.setVillagerData(new VillagerData(VillagerProfession.f_35592_));
        // Changing the profession and interacting does not convert the villager immediately; the
        // goal appears only after the next tick.
        world.player.interactOn(villager, InteractionHand.MAIN_HAND);
        assertEquals(List.of(), skirmish(villager));
        world.tick(1);
        assertEquals(List.of(2), skirmish(villager));
        world.player.interactOn(villager, InteractionHand.MAIN_HAND);
        // A second interaction plus a reposted join event would stack goals if conversion were not
        // guarded. One skirmish goal and one target goal remain.
        MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(villager, world.level));
        world.tick(1);
        assertEquals(List.of(2), skirmish(villager));
        assertEquals(1, priorities(List.copyOf(villager.f_21346_.m_148105_()), NearestAttackableTargetGoal.class).size());
    }

    @Test
    void shootsTheNearestZombieInVolleysThatGrowWithLevelThenWaits() {
        world.player.creative = true;
        Villager fletcher = villager(VillagerProfession.f_35592_, 0, 10, 5);
        Zombie near = world.spawn("minecraft:zombie", 12, 10);
        // This decoy zombie is 14 blocks to the other side, farther than the one at 12.
        world.spawn("minecraft:zombie", -14, 10);
        List<Object[]> arrows = arrowsOver(30);
        // Arrows appear at ticks 1 and 6, then 22 and 27, so each volley is two arrows 5 ticks
        // apart. The next volley starts 16 ticks after the last arrow.
        assertEquals(List.of(1, 6, 22, 27), arrows.stream().map(a -> a[0]).toList(), "2 arrows a volley at level 5, then 20 - 4 ticks");
        CompoundTag first = ((Entity) arrows.get(0)[1]).saveWithoutId(new CompoundTag()), second = ((Entity) arrows.get(1)[1]).saveWithoutId(new CompoundTag());
        // Only the first arrow of the volley pierces.
        assertEquals(1, first.m_128451_("PierceLevel"));
        assertEquals(0, second.m_128451_("PierceLevel"));
        // Positive x velocity means every arrow flies toward the zombie at x 12.
        assertTrue(arrows.stream().allMatch(a -> ((Entity) a[1]).m_20184_().f_82479_ > 0), "all at the nearest zombie");
        assertTrue(near.m_21223_() < 20);
        assertSame(fletcher, ((AbstractArrow) arrows.get(0)[1]).m_37282_());
    }

    @Test
    void targetsZombiesWithin15BlocksBacksOffWithin5AndClosesInBeyond15() {
        world.player.creative = true;
        Villager fletcher = villager(VillagerProfession.f_35592_, 0, 10, 1);
        // At 16 blocks this zombie is outside the 15-block range, so no arrows appear and the
        // fletcher keeps x 0.
        world.spawn("minecraft:zombie", 16, 10);
        assertEquals(List.of(), arrowsOver(3));
        assertEquals(0, fletcher.m_20185_(), "stands while nothing is in range");
        // At 3 blocks the zombie is inside the 5-block radius, and three ticks move the fletcher
        // past x -1, away from it.
        Zombie near = world.spawn("minecraft:zombie", 3, 10);
        world.tick(3);
        assertTrue(fletcher.m_20185_() < -1, "backs off");
        world.tick(20);
        // The zombie is moved to x 30, beyond 15 blocks. Over ten ticks the fletcher moves more
        // than 2 blocks toward it.
        near.m_6034_(30, 0, 10);
        double x = fletcher.m_20185_();
        world.tick(10);
        assertTrue(fletcher.m_20185_() > x + 2, "closes in on its target once it leaves the radius");
    }

    @Test
    void arrowsOfVillagersSpareOtherVillagersButPlayersArrowsHurt() {
        Villager shooter = villager(VillagerProfession.f_35592_, 0, 10, 1), other = villager(VillagerProfession.NONE, 3, 10, 1);
        // An arrow owned by a villager is refused on another villager. A player's arrow lands,
        // taking health from 20 to 15.
        assertFalse(other.m_6469_(new DamageSource("arrow", new Arrow(world.level, shooter), shooter), 5));
        assertTrue(other.m_6469_(new DamageSource("arrow", new Arrow(world.level, world.player), world.player), 5));
        assertEquals(15, other.m_21223_());
    }

    @Test
    void monstersKilledByAFletchersArrowsLevelItUpAndEveryPlayerHears() {
        Villager fletcher = villager(VillagerProfession.f_35592_, 0, 10, 2);
        // Health is lowered to 10 so the test can show that an ordinary kill does not heal.
        fletcher.m_21153_(10);
        // Recording the delivered count first limits sentSince to packets from this test.
        int sent = PacketHandler.INSTANCE.delivered.size();
        kill(fletcher);
        // At level 2 with no kills, the first kill only sends (id, 2, 1) and leaves health at 10.
        assertEquals(List.of(List.of(fletcher.m_142049_(), 2, 1)), sentSince(sent, ClientboundArcherDataSyncPacket.class));
        assertEquals(10, fletcher.m_21223_());
        kill(fletcher);
        // The second kill reaches 2 kills, equal to the level. The fletcher goes to level 3, kills
        // reset to 0, max health becomes 24 and health is filled to 24.
        assertEquals(3, data(fletcher).getLevel());
        assertEquals(0, data(fletcher).getKills());
        assertEquals(24, fletcher.m_21233_());
        assertEquals(24, fletcher.m_21223_());
        assertEquals(List.of(fletcher.m_142049_(), 3, 0), sentSince(sent, ClientboundArcherDataSyncPacket.class).get(1));
    }

    private Zombie kill(Villager shooter) {
        // The zombie spawns far from the shooter, and 100 arrow damage owned by the shooter kills
        // it in one hit.
        Zombie zombie = world.spawn("minecraft:zombie", 20, 20);
        zombie.m_6469_(new DamageSource("arrow", new Arrow(world.level, shooter), shooter), 100);
        return zombie;
    }

    @Test
    void onlyMonstersKilledByAFletchersArrowCount() {
        Villager fletcher = villager(VillagerProfession.f_35592_, 0, 10, 2);
        Villager armorer = villager(VillagerProfession.f_35586_, 3, 10, 1);
        Zombie hit = world.spawn("minecraft:zombie", 20, 20);
        // Three kills that must not count: a melee hit by the fletcher, an arrow kill by the
        // armorer and a fletcher arrow killing the player.
        hit.m_6469_(DamageSource.m_19370_(fletcher), 100);
        Zombie shot = kill(armorer);
        world.player.m_6469_(new DamageSource("arrow", new Arrow(world.level, fletcher), fletcher), 100);
        assertFalse(hit.m_6084_() || shot.m_6084_() || world.player.m_6084_());
        assertEquals(0, data(fletcher).getKills());
        assertEquals(0, data(armorer).getKills());
    }

    @Test
    void aPlayerLoggingInOrStartingToTrackGetsTheVillagersValues() {
        Villager fletcher = villager(VillagerProfession.f_35592_, 0, 10, 4);
        data(fletcher).setKills(2);
        int sent = PacketHandler.INSTANCE.delivered.size();
        // Adding one new server player yields two identical (id, 4, 2) packets, one for logging in
        // and one for starting to track.
        world.level.m_7967_(new ServerPlayer(world.level));
        assertEquals(List.of(List.of(fletcher.m_142049_(), 4, 2), List.of(fletcher.m_142049_(), 4, 2)), sentSince(sent, ClientboundArcherDataSyncPacket.class));
    }

    @Test
    void theSyncPacketSetsTheClientsCopyAndDropsUnknownIds() {
        Villager fletcher = villager(VillagerProfession.f_35592_, 0, 10, 1);
        // The packet updates the client's copy of the entity with that id, here to level 7 and 3
        // kills.
        ArcherNetwork.sendToPlayer(new ClientboundArcherDataSyncPacket(fletcher.m_142049_(), 7, 3), world.player);
        ArcherData seen = data(world.client.f_91073_.m_6815_(fletcher.m_142049_()));
        assertEquals(List.of(7, 3), List.of(seen.getLevel(), seen.getKills()));
        // Packets for an id that is not an archer or is unknown are dropped without throwing.
        assertDoesNotThrow(() -> ArcherNetwork.sendToPlayer(new ClientboundArcherDataSyncPacket(world.player.m_142049_(), 2, 0), world.player));
        assertDoesNotThrow(() -> ArcherNetwork.sendToPlayer(new ClientboundArcherDataSyncPacket(-1, 2, 0), world.player));
    }

    @Test
    void theOverlayShowsAboveFletchersWithin16Blocks() {
        Villager near = villager(VillagerProfession.f_35592_, 4, 0, 2), far = villager(VillagerProfession.f_35592_, 20, 0, 2);
        // This villager is within 16 blocks but is not a fletcher, so it gets no overlay.
        Villager other = villager(VillagerProfession.NONE, 4, 3, 2);
        data(near).setKills(1);
        near.m_21153_(11);
        world.client.renderFrame();
        // The kills line shows the kills needed to level, which equals the level, and the health
        // line reads 11 / 22 at level 2.
        assertEquals(List.of("Lv.2", "Kills: 1/2", "11 / 22"), world.client.textsOf(near));
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == near && d.kind().equals("rect") && d.x2() == -25 + 25));
        assertEquals(List.of(), world.client.textsOf(far));
        assertEquals(List.of(), world.client.textsOf(other));
    }
}
