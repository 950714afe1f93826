// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.npc.VillagerData: a villager's profession.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerProfession profession) {
    public VillagerProfession m_35571_() { // getProfession
        return profession;
    }
}
