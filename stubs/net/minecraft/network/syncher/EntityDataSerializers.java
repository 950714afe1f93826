// Stand-in for Minecraft 1.18.2's net.minecraft.network.syncher.EntityDataSerializers: the kinds mymod names.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { }; // INT
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() { }; // FLOAT
}
