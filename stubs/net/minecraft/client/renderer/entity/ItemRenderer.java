// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.ItemRenderer: records an
// item drawn (kind "item", its id as text) at the point the pose stack puts it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    public void m_174242_(LivingEntity entity, ItemStack stack, ItemTransforms.TransformType transform, boolean leftHand, PoseStack poseStack,
                          MultiBufferSource buffer, Level level, int packedLight, int packedOverlay, int seed) { // renderStatic
        if (stack.m_41619_()) return;
        float[] at = poseStack.m_85850_().m_85861_().transform(0, 0, 0);
        Minecraft.m_91087_().frame.add(new Minecraft.Drawn(entity, "item", String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())), at[0], at[1], at[0], at[1], 0xFFFFFFFF));
    }
}
