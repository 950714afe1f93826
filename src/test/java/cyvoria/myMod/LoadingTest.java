/*
 * Checks that one load of the mod wires the healer villager through every layer. Its egg is in the
 * item registry, a spawned one has its attribute set, and the level sync packet is on the channel.
 * The client draws it with its own renderer, and it carries level data.
 */
package cyvoria.myMod;

import cyvoria.myMod.feature.healer2.HealerVillagerEntity;
import cyvoria.myMod.feature.healer2.HealerVillagerRenderer;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.network.ClientboundLevelDataSyncPacket;
import cyvoria.myMod.network.PacketHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LoadingTest {
    @Test
    void theLoaderRegistersAndJoinsTheHealerVillager() {
        TestWorld world = new TestWorld();
        assertNotNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation("mymod", "healer_villager2_spawn_egg")));
        // Goes through TestWorld.spawn, so it is set up as a COMMAND spawn.
        HealerVillagerEntity healer = world.spawn("mymod:healer_villager2", 2, 0);
        assertEquals(0.5, healer.m_21133_(Attributes.f_22279_), "the villager attribute set");
        assertTrue(PacketHandler.INSTANCE.isRegistered(ClientboundLevelDataSyncPacket.class));
        assertInstanceOf(HealerVillagerRenderer.class, world.client.m_91290_().getRenderer(healer));
        assertTrue(healer.getCapability(LevelDataProvider.LEVEL_DATA).isPresent(), "the FORGE-bus subscriber attached level data");
    }
}
