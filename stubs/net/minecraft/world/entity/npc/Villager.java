// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.npc.Villager: only what mymod calls.
package net.minecraft.world.entity.npc;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.Dynamic;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(VillagerProfession.NONE);
    private final SimpleContainer inventory = new SimpleContainer(8);
    private final Brain<Villager> brain;

    @SuppressWarnings("unchecked")
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
        this.brain = (Brain<Villager>) m_8075_(new Dynamic<>(new CompoundTag()));
    }

    public VillagerData m_7141_() { // getVillagerData
        return villagerData;
    }

    public void setVillagerData(VillagerData data) {
        villagerData = data;
    }

    public static AttributeSupplier.Builder m_35503_() { // createAttributes
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48);
    }

    /** A brain whose core activity is the villager core package for its profession, and the idle package. */
    protected Brain<?> m_8075_(Dynamic<?> dynamic) { // makeBrain (nothing saved to load here)
        Brain<Villager> brain = new Brain<>();
        brain.m_21900_(Activity.f_37978_, VillagerGoalPackages.m_24585_(m_7141_().m_35571_(), 0.5F));
        brain.m_21900_(Activity.IDLE, VillagerGoalPackages.idlePackage());
        return brain;
    }

    public Brain<Villager> m_6274_() { // getBrain
        return brain;
    }

    public SimpleContainer m_141944_() { // getInventory
        return inventory;
    }

    /** The stand-in's food check: it can breed while it holds bread. */
    public boolean m_142668_() { // canBreed
        return inventory.m_18949_(ImmutableSet.of(Items.BREAD));
    }

    @Override
    public void aiStep() {
        if (f_19853_ instanceof ServerLevel level) brain.tick(level, this);
        super.aiStep();
    }
}
