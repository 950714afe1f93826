// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.npc.VillagerProfession: the professions mymod names.
package net.minecraft.world.entity.npc;

public class VillagerProfession {
    private static final java.util.Map<String, VillagerProfession> BY_NAME = new java.util.HashMap<>();
    public static final VillagerProfession NONE = new VillagerProfession("none");
    public static final VillagerProfession f_35586_ = new VillagerProfession("armorer"); // ARMORER
    public static final VillagerProfession f_35589_ = new VillagerProfession("cleric"); // CLERIC
    public static final VillagerProfession f_35592_ = new VillagerProfession("fletcher"); // FLETCHER
    public static final VillagerProfession f_35599_ = new VillagerProfession("weaponsmith"); // WEAPONSMITH
    private final String name;

    private VillagerProfession(String name) {
        this.name = name;
        BY_NAME.put(name, this);
    }

    /**
     * An unknown name gives null here, where Minecraft's defaulted profession registry gives none.
     */
    public static VillagerProfession byName(String name) {
        return BY_NAME.get(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
