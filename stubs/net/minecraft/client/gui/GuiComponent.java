// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.GuiComponent: fills rectangles into the frame's record.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;

public class GuiComponent {
    public static void m_93172_(PoseStack poseStack, int x1, int y1, int x2, int y2, int colour) { // fill
        Minecraft mc = Minecraft.m_91087_();
        mc.frame.add(new Minecraft.Drawn(mc.drawing, "rect", null, x1, y1, x2, y2, colour));
    }
}
