// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.item.ItemEntity: a stack lying on the ground.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    public ItemStack m_32055_() { // getItem
        return stack;
    }

    public void m_32045_(ItemStack stack) { // setItem
        this.stack = stack;
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Together with the next override, this saves and loads nothing, where Minecraft stores the
     * stack, age and pickup delay.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
