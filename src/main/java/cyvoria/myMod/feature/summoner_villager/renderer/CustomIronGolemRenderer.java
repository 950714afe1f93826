/*
 * Draws CustomIronGolemEntity on the client with a CustomIronGolemModel built from the baked layer
 * minecraft:iron_golem, part "main", using the game's own iron golem texture and a shadow radius
 * of 0.7. Because both the layer and the texture are the vanilla ones, the entity looks like an
 * ordinary iron golem.
 */
package cyvoria.myMod.feature.summoner_villager.renderer;

import cyvoria.myMod.feature.summoner_villager.CustomIronGolemEntity;
import cyvoria.myMod.feature.summoner_villager.renderer.model.CustomIronGolemModel;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CustomIronGolemRenderer extends MobRenderer<CustomIronGolemEntity, CustomIronGolemModel<CustomIronGolemEntity>> {
    /**
     * Uses the default namespace, so it resolves to the vanilla iron golem texture; m_5478_
     * ignores its argument, so every instance shares it.
     */
    private static final ResourceLocation IRON_GOLEM_LOCATION = new ResourceLocation("textures/entity/iron_golem/iron_golem.png");

    public CustomIronGolemRenderer(EntityRendererProvider.Context context) {
        super(context, new CustomIronGolemModel<>(context.m_174023_(new ModelLayerLocation(new ResourceLocation("minecraft", "iron_golem"), "main"))), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(CustomIronGolemEntity entity) {
        return IRON_GOLEM_LOCATION;
    }
}
