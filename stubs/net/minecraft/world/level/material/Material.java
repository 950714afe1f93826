// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.material.Material: the materials mymod names.
package net.minecraft.world.level.material;

public class Material {
    public static final Material AIR = new Material();
    public static final Material FIRE = new Material();
    public static final Material VEGETABLE = new Material();
    public static final Material f_76278_ = new Material(); // the spawner's
}
