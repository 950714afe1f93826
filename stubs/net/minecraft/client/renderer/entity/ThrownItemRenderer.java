// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.ThrownItemRenderer: a thrown item (nothing drawn here).
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    private static final ResourceLocation ITEMS = new ResourceLocation("textures/atlas/items.png");

    /**
     * Draws nothing; Minecraft's renders the entity's item facing the camera.
     */
    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return ITEMS;
    }
}
