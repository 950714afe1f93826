/*
 * Tests the custom spawner block in a TestWorld: placing it with its block item, setting its mob
 * with a spawn egg, spawning as it ticks, and saving, loading and syncing its spawn data and
 * delay. Each test first places the spawner at POS by using the block item on the top face of the
 * block below. The spawner() helper reads the block entity at POS, so it depends on that placement
 * having run first. JUnit builds a new instance for every test method, so each test gets its own
 * world.
 */
package cyvoria.myMod.block.custom_spawner;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.block.archertower.ArcherTowerInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class CustomSpawnerTest {
    /**
     * Every test places the spawner here, and the spawner() and zombies() helpers read around this
     * position.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 0);
    private final TestWorld world = new TestWorld();

    CustomSpawnerTest() {
        // This runs once per test instance, so each test's fresh world starts with its player in
        // creative mode.
        world.player.creative = true;
    }

    /**
     * Puts a new one-item stack in the main hand and uses it on the top face of the given block;
     * the InteractionResult is returned so tests can assert on it.
     */
    private InteractionResult use(Item item, BlockPos on) {
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        return world.player.useItemOn(InteractionHand.MAIN_HAND, on, Direction.UP);
    }

    /**
     * The cast gives null when there is no block entity at POS, and it fails when some other kind
     * of block entity is there.
     */
    private CustomSpawnerBlockEntity spawner() {
        return (CustomSpawnerBlockEntity) world.level.m_7702_(POS);
    }

    /**
     * Searches a box around POS that is grown by 50 blocks in each direction, so zombies that
     * wander stay counted.
     */
    private List<Zombie> zombies() {
        return world.level.m_45976_(Zombie.class, new AABB(POS).m_82400_(50));
    }

    @Test
    void theBlockItemPlacesTheSpawnerWithItsBlockEntityAndServerTicker() {
        // Using the item on the top face of the block below places the spawner at POS.
        assertEquals(InteractionResult.CONSUME, use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS.relative(Direction.DOWN)));
        BlockState state = world.level.m_8055_(POS);
        assertSame(CustomSpawnerInit.CUSTOM_SPAWNER.get(), state.getBlock());
        assertInstanceOf(CustomSpawnerBlockEntity.class, world.level.m_7702_(POS));
        // The ticker is expected only on the server level; the client level gets null, so the
        // spawner logic never runs client-side.
        assertNotNull(((CustomSpawnerBlock) state.getBlock()).m_142354_(world.level, state, CustomSpawnerInit.CUSTOM_SPAWNER_ENTITY.get()));
        assertNull(((CustomSpawnerBlock) state.getBlock()).m_142354_(world.client.f_91073_, state, CustomSpawnerInit.CUSTOM_SPAWNER_ENTITY.get()));
    }

    @Test
    void aSpawnEggSetsItsMobAndSendsTheUpdate() {
        use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS.relative(Direction.DOWN));
        // Clearing this set first means the contains check below can only pass because of the
        // egg's use.
        world.level.changedBlockEntities.clear();
        assertEquals(InteractionResult.SUCCESS, use(ArcherTowerInit.ARCHER_GUARDIAN_SPAWN_EGG.get(), POS));
        // The chosen mob is read back through the saved tag, under SpawnData then id.
        assertEquals("mymod:archer_guardian", spawner().saveWithoutMetadata().m_128469_("SpawnData").m_128461_("id"));
        assertTrue(world.level.changedBlockEntities.contains(POS));
        assertEquals(List.of(POS), world.level.blockUpdates);
        // Exactly one entity is left in the level, so using the egg changed the spawner and did
        // not spawn its mob.
        assertEquals(1, world.level.entities().size(), "the egg spawned nothing itself");
    }

    @Test
    void theClientConsumesTheEggAndOtherItemsFallThrough() {
        use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS.relative(Direction.DOWN));
        BlockState state = world.level.m_8055_(POS);
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ArcherTowerInit.ARCHER_GUARDIAN_SPAWN_EGG.get()));
        BlockHitResult hit = new BlockHitResult(Vec3.ZERO, Direction.UP, POS);
        // The block's use method is called directly with the client level and returns CONSUME. The
        // server-side block entity still has no SpawnData afterwards.
        assertEquals(InteractionResult.CONSUME, state.getBlock().m_6227_(state, world.client.f_91073_, POS, world.player, InteractionHand.MAIN_HAND, hit));
        assertFalse(spawner().saveWithoutMetadata().m_128441_("SpawnData"));
        // Using the block item on the spawner itself places a second spawner above it, which shows
        // that items other than eggs fall through to normal use.
        use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS);
        assertSame(state.getBlock(), world.level.m_8055_(POS.relative(Direction.UP)).getBlock(), "the block item was used on it");
    }

    @Test
    void spawnsItsMobAroundItUpToTenWhileAPlayerIsNear() {
        use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS.relative(Direction.DOWN));
        use(Items.ZOMBIE_SPAWN_EGG, POS);
        Set<Zombie> seen = new HashSet<>();
        // Ticking one at a time checks every new zombie in the tick it appears. The seen set skips
        // zombies that were already checked and counts distinct spawns.
        for (int tick = 0; tick < 200; tick++) {
            world.tick(1);
            for (Zombie zombie : zombies()) {
                if (!seen.add(zombie)) continue;
                BlockPos at = zombie.m_142538_();
                // Each spawn lies within 4 blocks horizontally of the spawner's centre at 0.5.
                assertTrue(Math.abs(zombie.m_20185_() - 0.5) <= 4 && Math.abs(zombie.m_20189_() - 0.5) <= 4);
                // POS itself holds the spawner, so a valid spot is either at y 0 around it or on
                // top of it at (0, 1, 0).
                assertTrue(at.y() == 0 || at.equals(POS.relative(Direction.UP)), "free and standing on something: " + at);
            }
        }
        // Over 200 ticks exactly ten distinct zombies appear, so spawning stops at ten.
        assertEquals(10, seen.size());
    }

    @Test
    void withNoPlayerNearTheCountdownWaits() {
        use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS.relative(Direction.DOWN));
        use(Items.ZOMBIE_SPAWN_EGG, POS);
        // At 150 blocks away the player is out of range. After 50 ticks the delay is held at 1
        // instead of reaching 0.
        world.player.m_6034_(150, 0, 0);
        world.tick(50);
        assertEquals(1, spawner().saveWithoutMetadata().m_128448_("SpawnDelay"));
        // Moving the player to 50 blocks lets one more tick bring the delay to 0. No zombie
        // appears in that same tick.
        world.player.m_6034_(50, 0, 0);
        world.tick(1);
        assertEquals(0, spawner().saveWithoutMetadata().m_128448_("SpawnDelay"));
        assertEquals(List.of(), zombies());
    }

    @Test
    void withNoTypeNothingSpawns() {
        use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS.relative(Direction.DOWN));
        // With no SpawnData set, 100 ticks spawn nothing even though the spawner is ticking.
        world.tick(100);
        assertEquals(List.of(), zombies());
    }

    @Test
    void savingLoadingAndTheUpdateKeepSpawnDataAndDelay() {
        use(CustomSpawnerInit.CUSTOM_SPAWNER_ITEM.get(), POS.relative(Direction.DOWN));
        // The expected string below shows that this type saves as minecraft:zombie.
        spawner().setEntityType(EntityType.f_20501_, world.level);
        CompoundTag saved = spawner().saveWithoutMetadata();
        // Overwriting the delay with a non-default 7 checks that the delay itself survives the
        // load.
        saved.m_128376_("SpawnDelay", (short) 7);
        CustomSpawnerBlockEntity loaded = new CustomSpawnerBlockEntity(POS, world.level.m_8055_(POS));
        loaded.m_142466_(saved);
        // The saved form holds exactly the two keys SpawnData and SpawnDelay.
        assertEquals("{SpawnData={id=minecraft:zombie}, SpawnDelay=7}", loaded.saveWithoutMetadata().toString());
        // The update tag that clients receive equals the full saved tag.
        assertEquals(saved.toString(), loaded.m_5995_().toString());
        // The update packet carries the spawner's position together with that same tag.
        ClientboundBlockEntityDataPacket packet = (ClientboundBlockEntityDataPacket) loaded.m_183216_();
        assertEquals(POS, packet.pos());
        assertEquals(saved.toString(), packet.tag().toString());
    }
}
