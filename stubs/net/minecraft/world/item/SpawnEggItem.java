// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.SpawnEggItem: used on a block, it spawns its type on the face used.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<?> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    protected EntityType<?> getDefaultType() {
        return defaultType;
    }

    /** The type this egg spawns (an item tag naming another type is not read here). */
    public EntityType<?> m_43228_(CompoundTag tag) { // getType
        return getDefaultType();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.level() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        BlockPos pos = context.pos().relative(context.face());
        Entity entity = getDefaultType().m_20615_(level);
        entity.m_6034_(pos.x() + 0.5, pos.y(), pos.z() + 0.5);
        if (entity instanceof Mob mob) mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(entity);
        context.itemInHand().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
