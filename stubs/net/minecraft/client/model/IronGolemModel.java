// Stand-in for Minecraft 1.18.2's net.minecraft.client.model.IronGolemModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.animal.IronGolem;

public class IronGolemModel<T extends IronGolem> extends EntityModel<T> {
    /**
     * Ignores root, unlike Minecraft's, which reads its child parts.
     */
    public IronGolemModel(ModelPart root) {
    }
}
