// Stand-in for Minecraft 1.18.2's net.minecraft.core.BlockPos: a block's whole coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int m_123341_() { // getX
        return x;
    }

    public int m_123342_() { // getY
        return y;
    }

    public int m_123343_() { // getZ
        return z;
    }

    public BlockPos m_7494_() { // above
        return new BlockPos(x, y + 1, z);
    }

    public BlockPos relative(Direction direction) {
        return new BlockPos(x + direction.x, y + direction.y, z + direction.z);
    }
}
