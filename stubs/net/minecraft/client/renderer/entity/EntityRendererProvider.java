// Stand-in for Minecraft 1.18.2's net.minecraft.client.renderer.entity.EntityRendererProvider: makes a renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        final EntityRenderDispatcher dispatcher;
        final Font font;
        private final EntityModelSet modelSet = new EntityModelSet();
        private final ItemRenderer itemRenderer = new ItemRenderer();

        public Context(EntityRenderDispatcher dispatcher, Font font) {
            this.dispatcher = dispatcher;
            this.font = font;
        }

        public EntityModelSet m_174027_() { // getModelSet
            return modelSet;
        }

        /**
         * Makes a new empty part on every call, unlike Minecraft, which bakes the layer from the
         * model set.
         */
        public ModelPart m_174023_(ModelLayerLocation layer) { // bakeLayer
            return new ModelPart(layer);
        }

        public ItemRenderer m_174025_() { // getItemRenderer
            return itemRenderer;
        }
    }
}
