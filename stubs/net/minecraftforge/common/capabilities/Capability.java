// Stand-in for Forge 40's net.minecraftforge.common.capabilities.Capability: one per capability type name.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
