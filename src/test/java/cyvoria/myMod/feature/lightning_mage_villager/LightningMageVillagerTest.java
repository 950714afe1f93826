/*
 * Tests the lightning mage villager and its LightningSnowballEntity. The mage targets zombies, and
 * its snowballs do several things: they deal 5 + 1.5 per level above 1 to what they hit, strike
 * non-allies within 1 + 0.2 per level above 1, burn the entity hit, and place a block. Allies are
 * spared. Damage dealt becomes experience in LevelData, at 5 per level, and can raise several
 * levels at once. Lightning bolts carry a LightningMageSourceProvider flag that spares villagers.
 * The tests also cover save and load and two spawn eggs.
 */
package cyvoria.myMod.feature.lightning_mage_villager;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.feature.lightning_mage_villager.capability.LightningMageSourceProvider;
import cyvoria.myMod.feature.tanker2.TankerVillagerEntity;
import cyvoria.myMod.feature.tanker2.TankerVillagerInit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LightningMageVillagerTest {
    private final TestWorld world = new TestWorld();

    LightningMageVillagerTest() {
        world.player.creative = true;
    }

    private static LevelData data(LightningMageVillagerEntity mage) {
        return mage.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    /** A zombie that hits for nothing. */
    private Zombie zombie(double x, double z) {
        Zombie zombie = world.spawn("minecraft:zombie", x, z);
        zombie.m_21051_(Attributes.f_22281_).m_22100_(0);
        return zombie;
    }

    /** A level-3 snowball of the mage's flying slowly along x from (x, 1, 0). */
    private LightningSnowballEntity throwAt(LightningMageVillagerEntity mage, double x) {
        LightningSnowballEntity snowball = new LightningSnowballEntity(world.level, mage, 3);
        snowball.m_6034_(x, 1, 0);
        snowball.setDeltaMovement(new Vec3(0.5, 0, 0));
        world.level.m_7967_(snowball);
        return snowball;
    }

    @Test
    void throwsLightningSnowballsAtZombiesAndLevelsUpOnTheDamage() {
        LightningMageVillagerEntity mage = world.spawn("mymod:lightning_mage_villager", 0, 5);
        Zombie zombie = world.spawn("minecraft:zombie", 10, 5);
        // Within 50 ticks one level-1 snowball has hit the zombie (20 to 15), set it alight and
        // vanished.
        world.tick(50);
        assertSame(zombie, mage.m_5448_());
        assertEquals(15, zombie.m_21223_(), "5 at level 1");
        // Four seconds of fire is 80 ticks, so more than 60 must remain.
        assertTrue(zombie.getRemainingFireTicks() > 60, "4 seconds of fire");
        assertFalse(world.level.entities().stream().anyMatch(e -> e instanceof LightningSnowballEntity));
        // The 5 damage matches the 5 experience level 1 needs, giving level 2 and 22 maximum
        // health.
        assertEquals(2, data(mage).getLevel(), "5 damage is the 5 experience level 1 needs");
        assertEquals(22, mage.m_21233_());
    }

    @Test
    void theHitStrikesNonAlliesAroundItBurnsTheOneHitAndLightsAFire() {
        LightningMageVillagerEntity mage = world.spawn("mymod:lightning_mage_villager", -20, 0);
        Zombie hit = zombie(10, 0);
        Zombie near = zombie(10.4, 1);
        Zombie far = zombie(10, 3);
        Villager villager = world.spawn("minecraft:villager", 10, -1);
        LightningSnowballEntity snowball = throwAt(mage, 9);
        // Three ticks carry the snowball from x 9 into the zombie at x 10.
        world.tick(3);
        assertTrue(snowball.m_146910_());
        // At level 3, 5 + 1.5 × 2 = 8, so the zombie drops from 20 to 12.
        assertEquals(12, hit.m_21223_(), "5 + 1.5 x 2 at level 3");
        assertEquals(12, near.m_21223_());
        // The zombie at z 3 is outside the 1.4 radius. The one at (10.4, 1), about 1.08 away, is
        // inside.
        assertEquals(20, far.m_21223_(), "outside 1 + 0.2 x 2");
        assertEquals(20, villager.m_21223_());
        assertTrue(hit.getRemainingFireTicks() > 100);
        // Only the entity hit burns; those struck around it do not.
        assertEquals(0, near.getRemainingFireTicks());
        // A block is placed at the snowball's final position. The ally hit below leaves air there
        // instead.
        assertSame(Blocks.f_50083_, world.level.m_8055_(snowball.m_142538_()).getBlock());
        // 8 + 8 = 16 experience. Level 1 takes 5, leaving 11, and level 2 takes 10, leaving 1, so
        // the mage reaches level 3 and is filled to 24.
        assertEquals(3, data(mage).getLevel(), "16 experience: two levels at once");
        assertEquals(1, data(mage).getExperience());
        assertEquals(24, mage.m_21233_());
        assertEquals(24, mage.m_21223_());
    }

    @Test
    void hittingAnAllyDoesNothing() {
        LightningMageVillagerEntity mage = world.spawn("mymod:lightning_mage_villager", -20, 0);
        Villager villager = world.spawn("minecraft:villager", 10, 0);
        Zombie zombie = zombie(10, 1);
        LightningSnowballEntity snowball = throwAt(mage, 9);
        world.tick(3);
        assertTrue(snowball.m_146910_());
        // The ally is hit first: the zombie 1 away takes no damage and no block is placed.
        assertEquals(20, zombie.m_21223_());
        assertTrue(world.level.m_8055_(snowball.m_142538_()).m_60795_());
    }

    @Test
    void aVillagerStruckByTheMagesLightningTakesNothing() {
        Villager spared = world.spawn("minecraft:villager", 0, 0);
        Villager struck = world.spawn("minecraft:villager", 20, 0);
        for (Villager villager : new Villager[] {spared, struck}) {
            LightningBolt bolt = new LightningBolt(EntityType.f_20465_, world.level);
            bolt.m_6034_(villager.m_20185_(), 0, 0);
            // Only the bolt flagged as from the mage spares its villager. The unflagged bolt deals
            // 5.
            bolt.getCapability(LightningMageSourceProvider.LIGHTNING_MAGE_SOURCE).ifPresent(source -> source.setFromMage(villager == spared));
            world.level.m_7967_(bolt);
        }
        world.tick(1);
        assertEquals(20, spared.m_21223_());
        assertEquals(15, struck.m_21223_());
    }

    @Test
    void aDamagedMageKeepsItsHealthWhenLoadedAgain() {
        LightningMageVillagerEntity mage = world.spawn("mymod:lightning_mage_villager", 0, 5);
        mage.m_21153_(12);
        // Loading into a fresh entity must keep 12 health rather than reset it to the maximum when
        // it joins.
        LightningMageVillagerEntity loaded = LightningMageVillagerInit.LIGHTNING_MAGE_VILLAGER.get().m_20615_(world.level);
        loaded.load(mage.saveWithoutId(new CompoundTag()));
        world.level.m_7967_(loaded);
        assertEquals(12, loaded.m_21223_());
    }

    @Test
    void theSpawnEggsSpawnTheirVillagers() {
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(LightningMageVillagerInit.LIGHTNING_MAGE_VILLAGER_SPAWN_EGG.get()));
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(5, -1, 7), Direction.UP);
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(TankerVillagerInit.TANKER_VILLAGER_SPAWN_EGG.get()));
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(-5, -1, 7), Direction.UP);
        // The mage is entity 1, centred on the block used at y 0, and the tanker from the second
        // egg is entity 2.
        assertEquals(new Vec3(5.5, 0, 7.5).toString(), world.level.entities().get(1).m_20182_().toString());
        assertInstanceOf(LightningMageVillagerEntity.class, world.level.entities().get(1));
        assertInstanceOf(TankerVillagerEntity.class, world.level.entities().get(2));
    }
}
