// Stand-in for Forge 40's net.minecraftforge.common.util.INBTSerializable.
package net.minecraftforge.common.util;

public interface INBTSerializable<T> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
