// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.EntityRenderers: each type's renderer provider.
package net.minecraft.client.renderer.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;

import java.util.HashMap;
import java.util.Map;

public class EntityRenderers {
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    static {
        // Only these four types get renderers here; Minecraft registers one for every vanilla
        // type.
        register(EntityType.f_20492_, VillagerRenderer::new);
        register(EntityType.f_20501_, context -> new PlainLivingRenderer<Zombie>(context, "minecraft:textures/entity/zombie/zombie.png"));
        register(EntityType.IRON_GOLEM, context -> new PlainLivingRenderer<IronGolem>(context, "minecraft:textures/entity/iron_golem/iron_golem.png"));
        register(EntityType.PLAYER, context -> new PlainLivingRenderer<ServerPlayer>(context, "minecraft:textures/entity/steve.png"));
    }

    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) { // register
        register(type, provider);
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }
}
