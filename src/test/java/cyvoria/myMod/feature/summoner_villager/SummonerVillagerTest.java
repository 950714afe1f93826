/*
 * Checks a summoner villager that fills two lists of golem UUIDs, iron and snow, one golem at a
 * time with iron golems first. Its level data decides how many of each it may have. golem() turns
 * a UUID from those lists into the entity in world.level, and snowGolemOf and untilHit set up
 * snowball hits that can miss at random. Damage dealt by its golems becomes the summoner's
 * experience, and losing a golem starts a 600-tick wait before any new summon. Other tests cover
 * the saved data of the summoner and its golems, and what a client frame draws for each.
 */
package cyvoria.myMod.feature.summoner_villager;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

class SummonerVillagerTest {
    private final TestWorld world = new TestWorld();

    private static LevelData data(SummonerVillagerEntity summoner) {
        return summoner.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    private SummonerVillagerEntity summoner(int level, double x) {
        SummonerVillagerEntity summoner = world.spawn("mymod:summoner_villager", x, 0);
        data(summoner).setLevel(level);
        return summoner;
    }

    @SuppressWarnings("unchecked")
    private <T extends Entity> T golem(List<UUID> uuids, int index) {
        return (T) world.level.m_8791_(uuids.get(index));
    }

    /** The summoner's first snow golem, its owner stepped 5 blocks aside so that shots toward -x miss it. */
    private CustomSnowGolemEntity snowGolemOf(SummonerVillagerEntity summoner) {
        // One tick brings the first golem; the callers use levels 2 to 4, where no iron golem
        // comes first, so index 0 of the snow list is filled.
        world.tick(1);
        CustomSnowGolemEntity snow = golem(summoner.snowGolemUuids, 0);
        summoner.m_6034_(snow.m_20185_() + 5, 0, snow.m_20189_());
        return snow;
    }

    /** Ticks until the next hit on the target lands (snowballs spread at random); the golem throws at it when given. */
    private void untilHit(LivingEntity target, CustomSnowGolemEntity thrower) {
        // Progress is read from lastHurtByMobTimestamp, so a hit that deals no damage still counts
        // as landed; up to 30 rounds of 10 ticks are tried.
        int before = target.lastHurtByMobTimestamp();
        for (int i = 0; i < 30 && target.lastHurtByMobTimestamp() == before; i++) {
            if (thrower != null) thrower.m_6504_(target, 1);
            world.tick(10);
        }
        assertNotEquals(before, target.lastHurtByMobTimestamp(), "never hit");
    }

    @Test
    void theEggsSummonerSummonsOneGolemEvery21TicksIronFirst() {
        // The summoner is placed by using its spawn egg on a block at x=40, then taken as the
        // first summoner found within 50 blocks of the player.
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(SummonerVillagerInit.SUMMONER_VILLAGER_SPAWN_EGG.get()));
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(40, -1, 0), Direction.UP);
        SummonerVillagerEntity summoner = world.level.m_45976_(SummonerVillagerEntity.class, world.player.m_142469_().m_82400_(50)).get(0);
        data(summoner).setLevel(5);
        // At level 5 the iron golem comes at tick 21 and the snow golem one tick later; the iron
        // golem has 104 health and 15 of the checked attribute, and the snow golem has 8 health.
        world.tick(21);
        assertEquals(1, summoner.ironGolemUuids.size());
        assertEquals(0, summoner.snowGolemUuids.size());
        world.tick(1);
        assertEquals(1, summoner.snowGolemUuids.size());
        CustomIronGolemEntity iron = golem(summoner.ironGolemUuids, 0);
        CustomSnowGolemEntity snow = golem(summoner.snowGolemUuids, 0);
        assertEquals(104, iron.m_21233_());
        assertEquals(104, iron.m_21223_());
        assertEquals(15, iron.m_21133_(Attributes.f_22281_));
        assertEquals(8, snow.m_21233_());
        assertSame(summoner, iron.getOwner());
        assertSame(summoner, snow.getOwner());
        assertTrue(Math.abs(iron.m_20185_() - summoner.m_20185_()) <= 1 && Math.abs(iron.m_20189_() - summoner.m_20189_()) <= 1);
    }

    @Test
    void ironGolemsComeFromLevel5AndSnowGolemsGrowEvery10Levels() {
        SummonerVillagerEntity low = summoner(4, 40);
        SummonerVillagerEntity high = summoner(15, -40);
        // By tick 42 there is time for two summons. Level 15 spends both on its two iron golems,
        // while level 4 gets no iron golem and stops at one snow golem. 100 more ticks give level
        // 15 its two snow golems.
        world.tick(42);
        assertEquals(List.of(0, 1), List.of(low.ironGolemUuids.size(), low.snowGolemUuids.size()));
        assertEquals(List.of(2, 0), List.of(high.ironGolemUuids.size(), high.snowGolemUuids.size()));
        world.tick(100);
        assertEquals(List.of(2, 2), List.of(high.ironGolemUuids.size(), high.snowGolemUuids.size()));
        assertEquals(List.of(0, 1), List.of(low.ironGolemUuids.size(), low.snowGolemUuids.size()));
    }

    @Test
    void golemsHitZombiesTheIronOneFor15TheSnowOneForItsOwnersLevel() {
        SummonerVillagerEntity summoner = summoner(5, 40);
        world.tick(1);
        CustomIronGolemEntity iron = golem(summoner.ironGolemUuids, 0);
        Zombie zombie = world.spawn("minecraft:zombie", 43, 0);
        // The zombie at x=43 is 3 blocks from the summoner at 40; within 5 ticks the iron golem
        // targets it, and one hit of 15 leaves 5.
        world.tick(5);
        assertSame(zombie, iron.m_5448_());
        assertEquals(5, zombie.m_21223_());

        // A second summoner at level 3 and x=-80 gives a snow golem far from the first pair; no
        // thrower is passed to untilHit, so the golem must find the zombie 8 blocks toward -x
        // itself.
        CustomSnowGolemEntity snow = snowGolemOf(summoner(3, -80));
        Zombie far = world.spawn("minecraft:zombie", snow.m_20185_() - 8, snow.m_20189_());
        untilHit(far, null);
        assertSame(far, snow.m_5448_());
        assertEquals(17, far.m_21223_(), "1 + (3 - 1) a snowball");
    }

    @Test
    void golemsLeaveVillagersAloneAndTheirSnowballsHurtNoAlly() {
        SummonerVillagerEntity summoner = summoner(5, 40);
        // After 22 ticks the level-5 summoner has both golems, and for 10 ticks neither may target
        // the villager spawned 4 blocks away.
        world.tick(22);
        world.spawn("minecraft:villager", 44, 0);
        world.tick(10);
        assertNull(((CustomSnowGolemEntity) golem(summoner.snowGolemUuids, 0)).m_5448_());
        assertNull(((CustomIronGolemEntity) golem(summoner.ironGolemUuids, 0)).m_5448_());

        // Here the golem is made to throw at the villager; the hit must register yet leave its 20
        // health.
        CustomSnowGolemEntity snow = snowGolemOf(summoner(2, -40));
        Villager villager = world.spawn("minecraft:villager", snow.m_20185_() - 5, snow.m_20189_());
        untilHit(villager, snow);
        assertEquals(20, villager.m_21223_());
    }

    @Test
    void aSnowballOnlyHurtsMoreWhileItsGolemsOwnerIsThere() {
        SummonerVillagerEntity summoner = summoner(4, 80);
        CustomSnowGolemEntity snow = snowGolemOf(summoner);
        // With a level-4 owner a snowball deals 1 + (4 - 1) = 4, taking the zombie from 20 to 16;
        // once the summoner is removed, a further hit must leave it at 16.
        Zombie zombie = world.spawn("minecraft:zombie", snow.m_20185_() - 6, snow.m_20189_());
        untilHit(zombie, null);
        assertEquals(16, zombie.m_21223_());
        summoner.m_146870_();
        untilHit(zombie, null);
        assertEquals(16, zombie.m_21223_());
    }

    @Test
    void golemsFollowTheirOwnerFromBeyond10UntilWithin2() {
        SummonerVillagerEntity summoner = summoner(1, 40);
        world.tick(1);
        CustomSnowGolemEntity snow = golem(summoner.snowGolemUuids, 0);
        // 9 blocks is inside the 10-block range, so 20 ticks later the distance is still 9; at 11
        // blocks the golem walks back and must stop between 1.7 and 2 blocks away.
        summoner.m_6034_(snow.m_20185_() + 9, 0, snow.m_20189_());
        world.tick(20);
        assertEquals(9, Math.sqrt(snow.m_20280_(summoner)), 0.01, "within 10: stays");
        summoner.m_6034_(snow.m_20185_() + 11, 0, snow.m_20189_());
        world.tick(80);
        double distance = Math.sqrt(snow.m_20280_(summoner));
        assertTrue(distance <= 2 && distance > 1.7, "stopped at " + distance);
    }

    @Test
    void damageByGolemsLevelsTheOwnerUpWhichHealsAndRaisesTheCaps() {
        // Level 14 needs 70 and 60 are set, so the iron golem's 15-damage hit makes 75: level 15
        // with 5 left. Max health becomes 90, that is 20 + 5 x 14, refilled from 10. Level 15 also
        // allows a second iron golem, which must come ahead of the snow golem.
        SummonerVillagerEntity summoner = summoner(14, 40);
        data(summoner).setExperience(60);
        summoner.m_21153_(10);
        world.tick(1);
        world.spawn("minecraft:zombie", 43, 0);
        world.tick(5);
        assertEquals(15, data(summoner).getLevel(), "70 needed at level 14, 15 dealt");
        assertEquals(5, data(summoner).getExperience());
        assertEquals(90, summoner.m_21233_());
        assertEquals(90, summoner.m_21223_());
        world.tick(16);
        assertEquals(2, summoner.ironGolemUuids.size(), "the second iron golem comes before the snow golem");
    }

    @Test
    void aLossStartsA600TickWaitThatFurtherLossesDoNotRestart() {
        SummonerVillagerEntity summoner = summoner(5, 40);
        world.tick(22);
        // Removing the iron golem empties its list within 20 ticks and starts the wait, which must
        // then read between 570 and 600.
        golem(summoner.ironGolemUuids, 0).m_146870_();
        world.tick(20);
        assertEquals(0, summoner.ironGolemUuids.size());
        assertTrue(summoner.getRespawnCooldown() > 570);
        world.tick(200);
        CustomSnowGolemEntity snow = golem(summoner.snowGolemUuids, 0);
        // The snow golem dies 220 ticks into the wait and both lists empty. 360 more ticks make
        // 580 since the first loss, and a golem comes by 620, so the second loss did not restart
        // the count; a restart would have pushed the next summon past 800.
        snow.m_6469_(DamageSource.m_19370_(world.player), 100);
        world.tick(360);
        assertEquals(List.of(0, 0), List.of(summoner.ironGolemUuids.size(), summoner.snowGolemUuids.size()));
        world.tick(40);
        assertEquals(1, summoner.ironGolemUuids.size());
    }

    @Test
    void noGolemIsSummonedDuringTheWaitEvenWhileStillFillingTheLists() {
        // Level 15 has room for more golems, yet after the first is lost nothing is summoned for
        // 100 ticks, and the list that held the removed golem empties.
        SummonerVillagerEntity summoner = summoner(15, 40);
        world.tick(1);
        golem(summoner.ironGolemUuids, 0).m_146870_();
        world.tick(100);
        assertEquals(0, summoner.ironGolemUuids.size() + summoner.snowGolemUuids.size());
    }

    @Test
    void savedDataKeepsTheSummonersGolemsAndEachGolemsOwner() {
        SummonerVillagerEntity summoner = summoner(5, 40);
        world.tick(22);
        SummonerVillagerEntity loaded = SummonerVillagerInit.SUMMONER_VILLAGER.get().m_20615_(world.level);
        // The summoner copy is loaded but never added to the world, so only its UUID lists are
        // compared; the golem copies must still resolve their owner from saved data to the
        // summoner in the world.
        loaded.load(summoner.saveWithoutId(new CompoundTag()));
        assertEquals(List.of(summoner.ironGolemUuids, summoner.snowGolemUuids), List.of(loaded.ironGolemUuids, loaded.snowGolemUuids));
        assertEquals(2, loaded.ironGolemUuids.size() + loaded.snowGolemUuids.size());
        CustomIronGolemEntity iron = SummonerVillagerInit.CUSTOM_IRON_GOLEM.get().m_20615_(world.level);
        iron.load(golem(summoner.ironGolemUuids, 0).saveWithoutId(new CompoundTag()));
        CustomSnowGolemEntity snow = SummonerVillagerInit.CUSTOM_SNOW_GOLEM.get().m_20615_(world.level);
        snow.load(golem(summoner.snowGolemUuids, 0).saveWithoutId(new CompoundTag()));
        assertSame(summoner, iron.getOwner());
        assertSame(summoner, snow.getOwner());
    }

    @Test
    void aDamagedSummonerKeepsItsHealthWhenLoadedAgain() {
        SummonerVillagerEntity summoner = summoner(1, 40);
        // 12 is below the max of 20; the copy added to the world must still read 12, so loading it
        // and adding it to the world must not reset health.
        summoner.m_21153_(12);
        SummonerVillagerEntity loaded = SummonerVillagerInit.SUMMONER_VILLAGER.get().m_20615_(world.level);
        loaded.load(summoner.saveWithoutId(new CompoundTag()));
        world.level.m_7967_(loaded);
        assertEquals(12, loaded.m_21223_());
    }

    @Test
    void aFrameDrawsTheBarWithin16BlocksAndTheGolemsWithAPumpkinHead() {
        // near at x=6 falls within the 16-block range and far at x=20 outside it. near is level 5,
        // so its bar shows 10 of 25 and ends at -30 + 24, which is 10 / 25 of 60 units.
        SummonerVillagerEntity near = summoner(5, 6);
        SummonerVillagerEntity far = summoner(1, 20);
        world.tick(22);
        data(near).setExperience(10);
        CustomSnowGolemEntity snow = golem(near.snowGolemUuids, 0);
        Minecraft client = world.client;
        client.renderFrame();
        assertTrue(client.textsOf(near).contains("Summon DMG: 10 / 25"));
        assertTrue(client.frame.stream().anyMatch(d -> d.entity() == near && "rect".equals(d.kind()) && d.x2() == -30 + 24));
        assertFalse(client.textsOf(far).stream().anyMatch(t -> t.startsWith("Summon DMG")));
        assertTrue(client.frame.stream().anyMatch(d -> d.entity() == golem(near.ironGolemUuids, 0) && "minecraft:textures/entity/iron_golem/iron_golem.png".equals(d.text())));
        assertEquals(List.of("minecraft:textures/entity/snow_golem.png", "minecraft:carved_pumpkin"),
                client.frame.stream().filter(d -> d.entity() == snow).map(Minecraft.Drawn::text).toList());
        // The visible snow golem draws its texture and then the pumpkin; once it is invisible,
        // only one drawn entry for it may remain.
        snow.setInvisible(true);
        client.renderFrame();
        assertEquals(1, client.frame.stream().filter(d -> d.entity() == snow).count());
    }
}
