/*
 * Sends a level data sync packet for a healer villager through PacketHandler. It checks that the
 * client's copy of the entity then reads level 4 and experience 7.5, and that a packet naming id
 * -1 is sent to all without throwing.
 */
package cyvoria.myMod.network;

import cyvoria.myMod.TestWorld;
import cyvoria.myMod.feature.healer2.HealerVillagerEntity;
import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;

import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LevelSyncTest {
    @Test
    void thePacketCrossesAsBytesAndSetsTheClientsData() {
        TestWorld world = new TestWorld();
        HealerVillagerEntity healer = world.spawn("mymod:healer_villager2", 0, 0);
        PacketHandler.INSTANCE.send(PacketDistributor.TRACKING_ENTITY.with(() -> healer), new ClientboundLevelDataSyncPacket(healer.m_142049_(), 4, 7.5f));
        LevelData seen = world.client.f_91073_.m_6815_(healer.m_142049_()).getCapability(LevelDataProvider.LEVEL_DATA).resolve().orElseThrow();
        assertEquals(4, seen.getLevel());
        assertEquals(7.5f, seen.getExperience());
        // Id -1 belongs to no spawned entity here, so the handler has to skip it instead of
        // failing.
        assertDoesNotThrow(() -> PacketHandler.INSTANCE.send(PacketDistributor.ALL.noArg(), new ClientboundLevelDataSyncPacket(-1, 2, 0)));
    }
}
