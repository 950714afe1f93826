/*
 * Turns a block into a configurable mob spawner. Using a spawn egg on it hands the egg's entity
 * type to the CustomSpawnerBlockEntity that m_142194_ creates at that position. On the server, the
 * ticker from m_142354_ calls that block entity's serverTick every tick, and serverTick does the
 * spawning.
 */
package cyvoria.myMod.block.custom_spawner;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CustomSpawnerBlock extends BaseEntityBlock {

    public CustomSpawnerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new CustomSpawnerBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // 플레이어가 들고 있던 아이템이 스폰 에그인지 확인
        ItemStack itemstack = player.m_21120_(hand);
        // Only spawn eggs are handled here; any other held item, or an empty hand, falls through
        // to the parent behaviour at the end.
        if (itemstack.m_41720_() instanceof SpawnEggItem spawnEgg) {

            // The type is changed only on the server side. The client returns CONSUME below so the
            // click goes no further, and the block entity's own sync carries the change to
            // clients.
            if (!level.m_5776_()) {
                // 플레이어가 스팸 에그를 템으면 그 스폰 에그의 엔티티 불러오기
                BlockEntity be = level.m_7702_(pos);

                // If the position holds no spawner block entity, nothing is set and the method
                // still returns CONSUME.
                if (be instanceof CustomSpawnerBlockEntity spawnerEntity) {
                    // 2. getType 메서드를 사용하여 엔티티 타입을 가져옴
                    EntityType<?> type = spawnEgg.m_43228_(itemstack.m_41783_());

                    // 3. setEntityType 메서드를 호출하여 엔티티 타입을 설정
                    spawnerEntity.setEntityType(type, level);

                    return InteractionResult.SUCCESS;  // 상호작용 성공 반환
                }
            }
            return InteractionResult.CONSUME;  // 클라이언트 측에서 상호작용 소비
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // There is no ticker on the client, so serverTick runs only on the server and the
        // ServerLevel cast in the lambda below holds.
        if (level.m_5776_()) {
            return null;
        }
        return m_152132_(type, CustomSpawnerInit.CUSTOM_SPAWNER_ENTITY.get(), (lvl, blockPos, blockState, be) -> {
            ((CustomSpawnerBlockEntity) be).serverTick((ServerLevel) lvl, blockPos);
        });
    }
}
