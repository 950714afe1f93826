// Stand-in for Minecraft 1.18.2's net.minecraft.client.main.Main (the host's start, no more): loads
// the mods on the class path, makes the single-player world with a creative local player, spawns
// the entity ids given 3 blocks apart (a villager id may name a profession:
// minecraft:villager{profession:fletcher}; an item id instead, or several joined by '+', the player
// uses in turn on the top of that spot, and one that does nothing there is dropped as an item),
// runs the given number of ticks (printing every living entity's health each 100), draws one frame
// and prints, for each entity, its type (marked when a baby), health and the text drawn above it.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.item.ItemEntity;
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
            String[] idAndData = args[i].split("[{}]");
            EntityType<?> type = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(idAndData[0]));
            if (type == null) { // items: the player uses them in turn on the top of that spot; one that does nothing is dropped there
                useItems(level, player, args[i], 3 * i);
                continue;
            }
            Entity entity = type.m_20615_(level);
            entity.m_6034_(3 * i, 0, 0);
            if (entity instanceof Villager villager && idAndData.length > 1)
                villager.setVillagerData(new VillagerData(VillagerProfession.byName(idAndData[1].replace("profession:", ""))));
            if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(entity.m_142538_()), MobSpawnType.COMMAND, null, null);
            level.m_7967_(entity);
            System.out.println("Spawned " + type + " at " + entity.m_20182_());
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
            String baby = entity instanceof LivingEntity living && living.m_6162_() ? " (baby)" : "";
            System.out.println("  " + entity.m_6095_() + baby + " #" + entity.m_142049_() + " at " + entity.m_20182_() + " health " + health
                    + " shows " + minecraft.textsOf(entity));
        }
    }

    private static void useItems(ServerLevel level, ServerPlayer player, String ids, int x) {
        for (String id : ids.split("\\+")) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            if (item == null) throw new IllegalArgumentException("Unknown entity type or item " + id);
            int y = -1;
            while (!level.m_8055_(new BlockPos(x, y + 1, 0)).m_60795_()) y++;
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
            BlockPos pos = new BlockPos(x, y, 0);
            int entities = level.entities().size();
            BlockState above = level.m_8055_(pos.m_7494_());
            InteractionResult used = player.useItemOn(InteractionHand.MAIN_HAND, pos, Direction.UP);
            System.out.println("Used " + id + " on " + pos + ": " + used);
            if (used == InteractionResult.PASS && level.entities().size() == entities && level.m_8055_(pos.m_7494_()) == above) {
                level.m_7967_(new ItemEntity(level, x, y + 1, 0, new ItemStack(item)));
                System.out.println("Dropped " + id + " at " + x + ", " + (y + 1) + ", 0");
            }
        }
    }
}
