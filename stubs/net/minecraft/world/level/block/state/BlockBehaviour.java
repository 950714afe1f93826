// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.block.state.BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    /** A player using the block; nothing by default, so the item in hand is used next. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) { // getRenderShape
        return RenderShape.MODEL;
    }

    /** A block's material, tool and strength: nothing here mines or blows up blocks, so none is kept. */
    public static class Properties {
        public static Properties m_60939_(Material material) { // of
            return new Properties();
        }

        public Properties m_60999_() { // requiresCorrectToolForDrops
            return this;
        }

        public Properties m_60978_(float strength) { // strength
            return this;
        }
    }
}
