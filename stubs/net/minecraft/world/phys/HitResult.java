// Stand-in for Minecraft 1.18.2's net.minecraft.world.phys.HitResult: where a projectile hit.
package net.minecraft.world.phys;

public abstract class HitResult {
    public abstract Type m_6662_(); // getType

    public enum Type {
        MISS, BLOCK, ENTITY
    }
}
