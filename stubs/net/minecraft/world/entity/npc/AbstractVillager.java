// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.npc.AbstractVillager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public MerchantOffers m_6616_() { // getOffers: no trading here
        // A new empty list is made on each call, while Minecraft fills its offers and keeps them.
        return new MerchantOffers();
    }
}
