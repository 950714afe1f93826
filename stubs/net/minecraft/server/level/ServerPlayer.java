// Stand-in for Minecraft 1.18.2's net.minecraft.server.level.ServerPlayer: the local player on the
// server side, who can use the item in a hand on a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level) {
        super(EntityType.PLAYER, level);
    }

    /**
     * Using the item in a hand on a block face; a cancelled RightClickBlock stops it. The block is
     * used first; unless that uses up the click, the item is used on it.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, pos))) return InteractionResult.PASS;
        BlockState state = f_19853_.m_8055_(pos);
        InteractionResult used = state.getBlock().m_6227_(state, f_19853_, pos, this, hand, new BlockHitResult(new Vec3(pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5), face, pos));
        if (used != InteractionResult.PASS) return used;
        ItemStack stack = m_21120_(hand);
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41720_().useOn(new UseOnContext(this, hand, pos, face));
    }

    /** Right-clicking an entity with a hand. */
    public boolean interactOn(Entity target, InteractionHand hand) {
        return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target));
    }
}
