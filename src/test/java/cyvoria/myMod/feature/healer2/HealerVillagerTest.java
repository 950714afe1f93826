/*
 * Tests the healer_villager2 entity: its spawn egg, its heal cycle, and the experience and level
 * held in the shared LevelData capability. It heals 5 at level 1 and 10 at level 2 after 40 ticks
 * of casting within 3 blocks, then waits a 100-tick cooldown. Level 1 needs 10 experience, and
 * leftover experience carries over. Level changes are checked through the packets recorded by
 * PacketHandler.INSTANCE after a saved index.
 */
package cyvoria.myMod.feature.healer2;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.network.ClientboundLevelDataSyncPacket;
import cyvoria.myMod.network.PacketHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class HealerVillagerTest {
    private final TestWorld world = new TestWorld();

    private static LevelData data(HealerVillagerEntity healer) {
        return healer.getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
    }

    @Test
    void theSpawnEggSpawnsAHealerOnTheBlockUsed() {
        world.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(HealerVillagerInit.HEALER_VILLAGER_SPAWN_EGG.get()));
        world.player.useItemOn(InteractionHand.MAIN_HAND, new BlockPos(5, -1, 7), Direction.UP);
        HealerVillagerEntity healer = world.level.m_45976_(HealerVillagerEntity.class, world.player.m_142469_().m_82400_(20)).get(0);
        // The egg is used on the top face of block (5, -1, 7), and the healer appears centred on
        // that block at 5.5 and 7.5.
        assertEquals(5.5, healer.m_20185_());
        assertEquals(7.5, healer.m_20189_());
    }

    @Test
    void healsTheLowestAllyAfterCastingThenWaits() {
        HealerVillagerEntity healer = world.spawn("mymod:healer_villager2", 0, 0);
        Villager weak = world.spawn("minecraft:villager", 6, 0);
        Villager hurt = world.spawn("minecraft:villager", -6, 0);
        weak.m_21153_(8);
        hurt.m_21153_(12);
        // Tick 45 is before the cast ends and tick 60 is after it. The weakest villager goes from
        // 8 to 13.
        world.tick(45);
        assertEquals(8, weak.m_21223_(), "not yet: 40 ticks of casting within 3 blocks");
        world.tick(15);
        assertEquals(13, weak.m_21223_(), "5 at level 1, the lowest health first");
        assertEquals(12, hurt.m_21223_());
        // Experience equals the health restored, which is 5 here.
        assertEquals(5, data(healer).getExperience());
        // At tick 150 the villager at -6 still has 12, because the 100-tick cooldown from the
        // first heal has not run out.
        world.tick(90);
        assertEquals(12, hurt.m_21223_(), "100 ticks of cooldown");
    }

    @Test
    void aHealLevelsUpKeepingTheRestAndSyncs() {
        HealerVillagerEntity healer = world.spawn("mymod:healer_villager2", 0, 0);
        Villager villager = world.spawn("minecraft:villager", 2, 0);
        villager.m_21153_(5);
        // 8 experience plus a 5-point heal is 13. That reaches level 2 with 3 left over from the
        // 10 needed.
        data(healer).setExperience(8);
        // Saving the list size first lets the test pick out the first packet sent during these
        // ticks.
        int sent = PacketHandler.INSTANCE.delivered.size();
        world.tick(42);
        assertEquals(2, data(healer).getLevel());
        assertEquals(3, data(healer).getExperience());
        assertInstanceOf(ClientboundLevelDataSyncPacket.class, PacketHandler.INSTANCE.delivered.get(sent));
        // After the cooldown a second heal at level 2 adds 10, taking the villager from 10 to 20.
        world.tick(141);
        assertEquals(20, villager.m_21223_(), "level 2 heals 10");
    }

    @Test
    void oneCallGainsOneLevelAtMost() {
        HealerVillagerEntity healer = world.spawn("mymod:healer_villager2", 0, 0);
        // Adding 40 at level 1 gains only one level: 40 - 10 leaves 30, even though that covers
        // more levels.
        healer.addExperience(40);
        assertEquals(2, data(healer).getLevel());
        assertEquals(30, data(healer).getExperience());
    }

    @Test
    void nobodyHurtNobodyHealed() {
        HealerVillagerEntity healer = world.spawn("mymod:healer_villager2", 0, 0);
        world.spawn("minecraft:villager", 2, 0);
        // Healing needs an ally below full health. With none, 100 ticks bring no experience.
        world.tick(100);
        assertEquals(0, data(healer).getExperience());
    }

    @Test
    void theOverlayShowsWithin16Blocks() {
        HealerVillagerEntity near = world.spawn("mymod:healer_villager2", 4, 0);
        HealerVillagerEntity far = world.spawn("mymod:healer_villager2", 20, 0);
        near.m_21153_(15);
        world.client.renderFrame();
        // The overlay shows the level, current and maximum health, and experience out of 10. The
        // healer 20 blocks away draws nothing, being beyond 16.
        assertEquals(java.util.List.of("Lv.1", "15 / 20", "Heal EXP: 0 / 10"), world.client.textsOf(near));
        assertTrue(world.client.frame.stream().anyMatch(d -> d.entity() == near && d.kind().equals("rect") && d.x2() == -30 + 45));
        assertEquals(java.util.List.of(), world.client.textsOf(far));
    }
}
