package cyvoria.myMod.feature.summoner_villager.renderer.model;

import net.minecraft.client.model.IronGolemModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.IronGolem;

/**
 * The vanilla iron golem model under the mod's name, built from the baked iron golem layer.
 */
public class CustomIronGolemModel<T extends IronGolem> extends IronGolemModel<T> {

    public CustomIronGolemModel(ModelPart root) {
        super(root);
    }
}
