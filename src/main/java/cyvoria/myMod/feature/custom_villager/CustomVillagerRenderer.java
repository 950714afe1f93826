/*
 * Draws the custom villager with the stock villager renderer, built by the parent constructor.
 */
package cyvoria.myMod.feature.custom_villager;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;

public class CustomVillagerRenderer extends VillagerRenderer {

    public CustomVillagerRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    /**
     * Hands back the parent's ResourceLocation for the entity without change.
     */
    @Override
    public ResourceLocation m_5478_(Villager pEntity) {
        return super.m_5478_(pEntity);
    }
}
