// Stand-in for Forge 40's net.minecraftforge.common.ForgeSpawnEggItem: a spawn egg whose type is looked up when used.
package net.minecraftforge.common;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.SpawnEggItem;

import java.util.function.Supplier;

public class ForgeSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<?>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<?>> type, int backgroundColor, int highlightColor, Properties props) {
        super(null, backgroundColor, highlightColor, props);
        this.typeSupplier = type;
    }

    @Override
    protected EntityType<?> getDefaultType() {
        return typeSupplier.get();
    }
}
