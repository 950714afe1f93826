// Stand-in for Minecraft 1.18.2's net.minecraft.client.Minecraft: the local client of the one
// process. Its level answers from the server level, its player stands where the server player
// stands, and a frame renders every entity through its registered renderer into a record that can
// be read back.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.List;

public class Minecraft {
    private static Minecraft instance;
    public ClientLevel f_91073_; // level
    public LocalPlayer f_91074_; // player
    public final Font f_91062_ = new Font(); // font
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private ServerPlayer serverPlayer;
    /** What the last frame drew, in order. */
    public final List<Drawn> frame = new ArrayList<>();
    /** The entity being drawn now, to which what is drawn belongs. */
    public Entity drawing;

    /** One thing drawn: a text (with its colour), a filled rectangle (text null) or a model (its texture as text). */
    public record Drawn(Entity entity, String kind, String text, float x, float y, float x2, float y2, int colour) {
    }

    public static Minecraft m_91087_() { // getInstance
        return instance;
    }

    public static boolean m_91404_() { // renderNames: the GUI is never hidden here
        return instance != null;
    }

    /** Joins the client to the running server level and its player. */
    public static Minecraft start(ServerLevel level, ServerPlayer player) {
        instance = new Minecraft();
        instance.serverPlayer = player;
        instance.f_91073_ = new ClientLevel(level);
        instance.f_91074_ = new LocalPlayer(instance.f_91073_);
        instance.followServerPlayer();
        return instance;
    }

    private void followServerPlayer() {
        f_91074_.m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
    }

    public ItemRenderer m_91291_() { // getItemRenderer
        return itemRenderer;
    }

    public EntityRenderDispatcher m_91290_() { // getEntityRenderDispatcher
        return entityRenderDispatcher;
    }

    /** Draws one frame: every entity of the level through the renderer registered for its type. */
    public List<Drawn> renderFrame() {
        followServerPlayer();
        frame.clear();
        MultiBufferSource buffer = new MultiBufferSource() { };
        for (Entity entity : new ArrayList<>(f_91073_.entities())) {
            EntityRenderer<Entity> renderer = entityRenderDispatcher.getRenderer(entity);
            if (renderer == null) continue;
            drawing = entity;
            PoseStack poseStack = new PoseStack();
            poseStack.m_85837_(entity.m_20185_() - f_91074_.m_20185_(), entity.m_20186_() - f_91074_.m_20186_(), entity.m_20189_() - f_91074_.m_20189_());
            renderer.m_7392_(entity, 0, 1, poseStack, buffer, 0xF000F0);
        }
        drawing = null;
        return frame;
    }

    /** The texts drawn above one entity in the last frame. */
    public List<String> textsOf(Entity entity) {
        List<String> texts = new ArrayList<>();
        for (Drawn drawn : frame) {
            if (drawn.entity() == entity && drawn.kind().equals("text")) texts.add(drawn.text());
        }
        return texts;
    }
}
