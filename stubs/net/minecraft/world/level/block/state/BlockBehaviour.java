// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.material.Material;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        final Material material;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties m_60939_(Material material) { // of
            return new Properties(material);
        }
    }
}
