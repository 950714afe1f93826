// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.BlockHitResult: a hit on a block's face.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos) {
        this.pos = pos;
    }

    public BlockPos m_82425_() { // getBlockPos
        return pos;
    }

    @Override
    public Type m_6662_() {
        return Type.BLOCK;
    }
}
