// Stand-in for Minecraft 1.18.2's net.minecraft.client.model.VillagerModel.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> extends EntityModel<T> {
    /**
     * Ignores root, unlike Minecraft's, which reads its child parts.
     */
    public VillagerModel(ModelPart root) {
    }
}
