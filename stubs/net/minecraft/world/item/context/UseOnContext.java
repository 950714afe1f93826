// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.context.UseOnContext: a player using an item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
    public Level level() {
        return player.f_19853_;
    }

    public ItemStack itemInHand() {
        return player.m_21120_(hand);
    }
}
