// Stand-in for Minecraft 1.18.2's net.minecraft.client.model.geom.ModelLayers: the vanilla layers mymod names.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
    public static final ModelLayerLocation f_171210_ = main("villager"); // VILLAGER
    public static final ModelLayerLocation f_171223_ = main("zombie"); // ZOMBIE
    public static final ModelLayerLocation f_171243_ = main("snow_golem"); // SNOW_GOLEM

    private static ModelLayerLocation main(String model) {
        return new ModelLayerLocation(new ResourceLocation("minecraft", model), "main");
    }
}
