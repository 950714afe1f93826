// Stand-in for Minecraft 1.18.2's net.minecraft.client.model.SnowGolemModel: its head part is where a head layer goes.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class SnowGolemModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart head;

    public SnowGolemModel(ModelPart root) {
        this.head = root.getChild("head");
    }

    public ModelPart m_103851_() { // getHead
        return head;
    }
}
