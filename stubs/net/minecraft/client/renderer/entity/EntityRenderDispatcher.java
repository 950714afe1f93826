// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.EntityRenderDispatcher:
// finds each entity's renderer and holds the camera's orientation.
package net.minecraft.client.renderer.entity;

import com.mojang.math.Quaternion;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import java.util.HashMap;
import java.util.Map;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final Camera f_114358_ = new Camera(); // camera

    public Quaternion m_114470_() { // cameraOrientation
        return new Quaternion(0, 0, 0, 1);
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        return (EntityRenderer<T>) renderers.computeIfAbsent(entity.m_6095_(), type -> {
            EntityRendererProvider<?> provider = EntityRenderers.PROVIDERS.get(type);
            return provider == null ? null : provider.create(new EntityRendererProvider.Context(this, Minecraft.m_91087_().f_91062_));
        });
    }
}
