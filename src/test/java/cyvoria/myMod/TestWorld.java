/*
 * Gives each test a server, its overworld, one joined player and a client over them. It adds
 * helpers to spawn entities by registry id, to add villagers with a profession and to run server
 * ticks.
 */
package cyvoria.myMod;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** A fresh single-player world, started the way the host starts the mod (loaded once per run). */
public class TestWorld {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player;
    public final Minecraft client;

    public TestWorld() {
        // Loading comes first so that registries, subscribers and the channel exist before the
        // player or any entity is made.
        ModLoader.load();
        player = new ServerPlayer(level);
        level.m_7967_(player);
        client = Minecraft.start(level, player);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> T spawn(String id, double x, double z) {
        EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(id));
        Entity entity = type.m_20615_(level);
        entity.m_6034_(x, 0, z);
        // Mobs get m_6518_ with MobSpawnType.COMMAND and the level's m_6436_ value at their
        // position before joining; other entities are only positioned and added.
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(entity.m_142538_()), MobSpawnType.COMMAND, null, null);
        level.m_7967_(entity);
        // The cast is unchecked: a wrong T fails with ClassCastException only where the caller
        // assigns the result.
        return (T) entity;
    }

    /** A villager of that profession joining the world, as a villager that has taken a job. */
    public Villager villager(VillagerProfession profession, double x, double z) {
        Villager villager = EntityType.f_20492_.m_20615_(level);
        // The profession is set before the villager joins, so join handlers already see it.
        villager.setVillagerData(new VillagerData(profession));
        villager.m_6034_(x, 0, z);
        level.m_7967_(villager);
        return villager;
    }

    public void tick(int ticks) {
        // One server tick per pass; 20 ticks make one second of game time.
        for (int i = 0; i < ticks; i++) server.tick();
    }
}
