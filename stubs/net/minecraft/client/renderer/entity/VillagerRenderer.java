// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.VillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;

public class VillagerRenderer extends MobRenderer<Villager, VillagerModel<Villager>> {
    private static final ResourceLocation VILLAGER_BASE_SKIN = new ResourceLocation("textures/entity/villager/villager.png");

    public VillagerRenderer(EntityRendererProvider.Context context) {
        // Adds no layers; Minecraft's adds head, profession and crossed-arms item layers.
        super(context, new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(Villager entity) {
        return VILLAGER_BASE_SKIN;
    }
}
