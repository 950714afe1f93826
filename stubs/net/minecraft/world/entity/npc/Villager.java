// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.npc.Villager: only what mymod calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE);

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData m_7141_() { // getVillagerData
        return villagerData;
    }

    public void setVillagerData(VillagerData data) {
        villagerData = data;
    }

    public static AttributeSupplier.Builder m_35503_() { // createAttributes
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48).add(Attributes.f_22281_);
    }
}
