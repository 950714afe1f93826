/*
 * Tests the custom villager: a spawn egg creates it, and it looks for love bread lying within 16
 * blocks. It sets a walk target on that bread and picks it up once close enough. While holding
 * love bread it keeps the first adult villager it picks as its breed partner. Two holding love
 * bread make one baby and then wait before the next. The client draws it with the vanilla villager
 * texture. Targets and partners are read from the brain memories that the behaviour writes.
 */
package cyvoria.myMod.feature.custom_villager;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.item.villager_love_bread.VillagerLoveBreadItems;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CustomVillagerTest {
    private final TestWorld world = new TestWorld();
    private final Item loveBread = VillagerLoveBreadItems.VILLAGER_LOVE_BREAD.get();

    private ItemEntity drop(Item item, double x) {
        // Drops a one-item stack at (x, 0, 0) on the x axis where the villagers stand, so x is the
        // distance from a villager at the origin.
        ItemEntity entity = new ItemEntity(world.level, x, 0, 0, new ItemStack(item));
        world.level.m_7967_(entity);
        return entity;
    }

    private static Optional<WalkTarget> walkTarget(Villager villager) {
        // The walk target memory is empty when the villager has no target.
        return villager.m_6274_().m_21952_(MemoryModuleType.f_26370_);
    }

    private static Entity tracked(Optional<?> tracker) {
        // The Optional must hold an EntityTracker; an empty Optional or a block-position target
        // makes this throw.
        return ((EntityTracker) tracker.orElseThrow()).m_147481_();
    }

    @Test
    void theEggsVillagerLooksAgainUntilLoveBreadLiesWithin16() {
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CustomVillagerItems.CUSTOM_VILLAGER_SPAWN_EGG.get()));
        // Using the egg on the top face of the block below the origin spawns the villager, which
        // is then found in a 5-block box around the player.
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(0, -1, 0), Direction.UP);
        CustomVillagerEntity villager = world.level.m_45976_(CustomVillagerEntity.class, world.player.m_142469_().m_82400_(5)).get(0);
        // Love bread at 20 blocks is past the 16-block range, and plain bread at 3 blocks is not
        // love bread, so neither sets a target over 30 ticks.
        drop(loveBread, 20);
        drop(Items.BREAD, 3);
        world.tick(30);
        assertTrue(walkTarget(villager).isEmpty());
        ItemEntity bread = drop(loveBread, 15);
        // Love bread at 15 blocks is within range. Within 21 ticks the walk target tracks that
        // item entity and the villager has moved past x 1 toward it.
        world.tick(21);
        assertSame(bread, tracked(walkTarget(villager).map(WalkTarget::m_26420_)));
        assertTrue(villager.m_20185_() > 1, "the core package walks it there");
    }

    @Test
    void picksUpTheLoveBreadOnceWithin2BlocksAndForgetsTheTarget() {
        CustomVillagerEntity villager = world.spawn("mymod:custom_villager", 0, 0);
        ItemEntity bread = drop(loveBread, 8);
        world.tick(13);
        // After 13 ticks the villager is still 2.8 blocks from the bread at x 8, outside pickup
        // reach. By tick 18 it is close enough to pick it up.
        assertFalse(bread.m_146910_(), "2.8 blocks away");
        world.tick(5);
        assertTrue(bread.m_146910_());
        assertTrue(villager.m_141944_().m_18949_(Set.of(loveBread)));
        // Once the bread is picked up, the walk target that pointed at it is cleared.
        assertTrue(walkTarget(villager).isEmpty());
    }

    @Test
    void aWalkTargetOnAnotherItemIsLeftAlone() {
        CustomVillagerEntity villager = world.spawn("mymod:custom_villager", 0, 0);
        // A walk target on plain bread is set by hand and must survive, because only love bread
        // targets are managed.
        WalkTarget target = new WalkTarget(new EntityTracker(drop(Items.BREAD, 1), false), 0.8F, 1);
        villager.m_6274_().m_21879_(MemoryModuleType.f_26370_, target);
        world.tick(5);
        assertTrue(tracked(Optional.of(target.m_26420_())).m_6084_());
        assertSame(target, walkTarget(villager).orElseThrow());
    }

    @Test
    void holdingLoveBreadItKeepsTheFirstAdultVillagerItSeesAsPartner() {
        CustomVillagerEntity villager = world.spawn("mymod:custom_villager", 0, 0);
        // The villager at 2 blocks is made a baby, so the adult at 4 is the first valid partner.
        world.<Villager>spawn("minecraft:villager", 2, 0).m_146762_(-24000);
        Villager adult = world.spawn("minecraft:villager", 4, 0);
        world.spawn("minecraft:villager", 6, 0);
        villager.m_141944_().m_19173_(new ItemStack(loveBread));
        ItemEntity lying = drop(loveBread, 3);
        world.tick(1);
        Brain<Villager> brain = villager.m_6274_();
        assertSame(adult, brain.m_21952_(MemoryModuleType.f_26375_).orElseThrow());
        // The same adult is stored as the breed target and as the look target.
        assertSame(adult, tracked(brain.m_21952_(MemoryModuleType.f_26371_)));
        // An adult spawned closer, at 1 block, does not replace the kept partner over the next 30
        // ticks.
        world.spawn("minecraft:villager", 1, 0);
        world.tick(30);
        assertSame(adult, brain.m_21952_(MemoryModuleType.f_26375_).orElseThrow(), "a breed target is kept");
        // Love bread is already in the inventory, so the bread lying 3 blocks away is never picked
        // up.
        assertFalse(lying.m_146910_(), "with love bread held it looks for no more");
    }

    @Test
    void twoHoldingLoveBreadMakeABabyThenWaitBeforeTheNext() {
        CustomVillagerEntity villager = world.spawn("mymod:custom_villager", 0, 0);
        world.spawn("mymod:custom_villager", 6, 0);
        // Each custom villager has a love bread close by, so both hold one before they breed.
        drop(loveBread, 2);
        drop(loveBread, 4);
        world.tick(100);
        List<Villager> babies = world.level.m_45976_(Villager.class, villager.m_142469_().m_82400_(5)).stream().filter(Villager::m_6162_).toList();
        // After 100 ticks there is exactly one baby within 5 blocks.
        assertEquals(1, babies.size());
        world.tick(300);
        // 300 ticks later the count within 10 blocks is still the two parents and the one baby.
        assertEquals(3, world.level.m_45976_(Villager.class, villager.m_142469_().m_82400_(10)).size(), "no second baby yet");
    }

    @Test
    void drawnWithTheVillagerTexture() {
        CustomVillagerEntity villager = world.spawn("mymod:custom_villager", 2, 0);
        world.client.renderFrame();
        // The frame must hold a model draw of this entity with the vanilla villager texture path.
        assertTrue(world.client.frame.contains(new Minecraft.Drawn(villager, "model", "minecraft:textures/entity/villager/villager.png", 0, 0, 0, 0, 0xFFFFFFFF)));
    }
}
