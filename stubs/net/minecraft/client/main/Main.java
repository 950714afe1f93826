// Stand-in for Minecraft 1.18.2's net.minecraft.client.main.Main (the host's start, no more): loads
// the mods on the class path, makes the single-player world with the local player, spawns the
// entity ids given a few blocks apart, runs the given number of ticks (printing
// every living entity's health each 100), draws one frame and prints,
// for each entity, its type, health and the text drawn above it.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public static void main(String[] args) {
        System.setProperty("org.apache.logging.log4j.level", "INFO");
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        System.out.println("Loaded mods: " + ModLoader.load());
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(level);
        player.creative = true;
        level.m_7967_(player);
        Minecraft minecraft = Minecraft.start(level, player);
        for (int i = 1; i < args.length; i++) {
            // An id may carry a villager's profession like a summon command: minecraft:villager{profession:cleric}
            String[] idAndData = args[i].split("\\{profession:|}");
            EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(idAndData[0]));
            if (type == null) throw new IllegalArgumentException("Unknown entity type " + args[i]);
            Entity entity = type.m_20615_(level);
            if (idAndData.length > 1 && entity instanceof Villager villager) villager.setVillagerData(new VillagerData(profession(idAndData[1])));
            entity.m_6034_(3 * i, 0, 0);
            if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(entity.m_142538_()), MobSpawnType.COMMAND, null, null);
            level.m_7967_(entity);
            System.out.println("Spawned " + args[i] + " at " + entity.m_20182_());
        }
        for (int tick = 1; tick <= ticks; tick++) {
            server.tick();
            if (tick % 100 == 0) {
                StringBuilder line = new StringBuilder("tick " + tick + ":");
                for (Entity entity : level.entities()) {
                    if (entity instanceof LivingEntity living && entity != player)
                        line.append(String.format(" %s#%d %.1f/%.1f", entity.m_6095_(), entity.m_142049_(), living.m_21223_(), living.m_21233_()));
                }
                System.out.println(line);
            }
        }
        System.out.println("World after " + ticks + " ticks, frame drawn:");
        minecraft.renderFrame();
        for (Entity entity : level.entities()) {
            String health = entity instanceof LivingEntity living ? String.format("%.1f/%.1f", living.m_21223_(), living.m_21233_()) : "-";
            System.out.println("  " + entity.m_6095_() + " #" + entity.m_142049_() + " at " + entity.m_20182_() + " health " + health
                    + " shows " + minecraft.textsOf(entity));
        }
    }

    private static VillagerProfession profession(String name) {
        for (java.lang.reflect.Field field : VillagerProfession.class.getFields()) {
            try {
                if (field.get(null) instanceof VillagerProfession profession && profession.toString().equals(name)) return profession;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Unknown profession " + name);
    }
}
