// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.BlockItem: used on a block face, places
// its block in the free spot next to it.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.level();
        BlockPos pos = context.pos().relative(context.face());
        if (!level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        level.m_46597_(pos, block.m_49966_());
        context.itemInHand().m_41774_(1);
        return level.f_46443_ ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }
}
