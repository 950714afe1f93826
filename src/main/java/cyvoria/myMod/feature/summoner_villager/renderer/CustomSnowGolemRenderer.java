/*
 * Draws CustomSnowGolemEntity with the vanilla SnowGolemModel and snow golem texture, using a
 * shadow radius of 0.5. It also adds CustomSnowGolemHeadLayer, which can draw a pumpkin on top of
 * the head. The layer is given the context's item renderer because it renders that pumpkin as an
 * item.
 */
package cyvoria.myMod.feature.summoner_villager.renderer;

import cyvoria.myMod.feature.summoner_villager.CustomSnowGolemEntity;
import cyvoria.myMod.feature.summoner_villager.renderer.layer.CustomSnowGolemHeadLayer;

import net.minecraft.client.model.SnowGolemModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CustomSnowGolemRenderer extends MobRenderer<CustomSnowGolemEntity, SnowGolemModel<CustomSnowGolemEntity>> {
    private static final ResourceLocation SNOW_GOLEM_LOCATION = new ResourceLocation("textures/entity/snow_golem.png");

    public CustomSnowGolemRenderer(EntityRendererProvider.Context context) {
        super(context, new SnowGolemModel<>(context.m_174023_(ModelLayers.f_171243_)), 0.5F);
        // The layer takes this renderer as its parent so it can read the same model instance and
        // follow its head pose.
        this.m_115326_(new CustomSnowGolemHeadLayer(this, context.m_174025_()));
    }

    @Override
    public ResourceLocation m_5478_(CustomSnowGolemEntity entity) {
        return SNOW_GOLEM_LOCATION;
    }
}
