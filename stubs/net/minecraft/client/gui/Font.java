// Stand-in for Minecraft 1.18.2's net.minecraft.client.gui.Font: draws text into the frame's record.
package net.minecraft.client.gui;

import com.mojang.math.Matrix4f;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9; // lineHeight
    public final int f_92714_ = f_92710_; // lineHeight, as the leveling villagers' overlays read it

    public int m_92895_(String text) { // width: 6 units a character
        return text.length() * 6;
    }

    public int m_92852_(Component text) { // width
        return m_92895_(text.getString());
    }

    public int m_92841_(Component text, float x, float y, int colour, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer,
                        boolean seeThrough, int backgroundColour, int packedLight) { // drawInBatch
        return m_92811_(text.getString(), x, y, colour, dropShadow, matrix, buffer, seeThrough, backgroundColour, packedLight);
    }

    public int m_92811_(String text, float x, float y, int colour, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer,
                        boolean seeThrough, int backgroundColour, int packedLight) { // drawInBatch
        Minecraft mc = Minecraft.m_91087_();
        // The matrix, shadow, light and background arguments are ignored. The text is recorded at
        // the raw x and y rather than drawn through the matrix as Minecraft's Font does.
        mc.frame.add(new Minecraft.Drawn(mc.drawing, "text", text, x, y, x + m_92895_(text), y + f_92710_, colour));
        return (int) x + m_92895_(text);
    }
}
