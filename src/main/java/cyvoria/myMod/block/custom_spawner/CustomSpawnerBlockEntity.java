/*
 * Holds the state of one spawner and spawns its mob around it. Each server tick, serverTick waits
 * for a player within requiredPlayerRange and counts down spawnDelay. It then reads the type from
 * the "id" entry that setEntityType writes into spawnerData, and spawns up to spawnCount mobs
 * unless that class is already crowded nearby. spawnerData and spawnDelay persist through the save
 * and load overrides, and the update tag reuses the save data.
 */
package cyvoria.myMod.block.custom_spawner;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class CustomSpawnerBlockEntity extends BlockEntity {

    /**
     * Starting at 1, the first attempt comes on the second tick with a player near.
     */
    private int spawnDelay = 1;
    private int minSpawnDelay = 1;
    private int maxSpawnDelay = 1;
    private int spawnCount = 1;
    private int maxNearbyEntities = 10;
    private int requiredPlayerRange = 100;
    private int spawnRange = 4;
    private CompoundTag spawnerData = new CompoundTag();

    public CustomSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(CustomSpawnerInit.CUSTOM_SPAWNER_ENTITY.get(), pos, state);
    }

    public void serverTick(ServerLevel serverLevel, BlockPos pos) {
        if (!isPlayerNearby(serverLevel, pos)) {
            return;
        }

        if (this.spawnDelay > 0) {
            --this.spawnDelay;
            return;
        }

        // The reset happens before the type and crowd checks, so a tick that spawns nothing still
        // starts a new wait. With minSpawnDelay 1, the next tick counts 1 down to 0 and the tick
        // after attempts again, so there is one attempt every second tick.
        this.spawnDelay = this.minSpawnDelay;

        Optional<EntityType<?>> optionalEntityType = EntityType.m_20637_(spawnerData);
        // The type is empty until a spawn egg has set an id, so a fresh spawner only cycles its
        // delay.
        if (optionalEntityType.isEmpty()) {
            return;
        }

        EntityType<?> entityType = optionalEntityType.get();
        // Counts entities of the same runtime class as a freshly created instance, within
        // spawnRange (4) of the block. At 10 or more, this tick spawns nothing.
        long nearbyEntitiesCount = serverLevel.m_6443_(entityType.m_20615_(serverLevel).getClass(), new AABB(pos).m_82400_(spawnRange), e -> true).stream().count();

        if (nearbyEntitiesCount >= maxNearbyEntities) {
            return;
        }

        for (int i = 0; i < spawnCount; ++i) {
            // a - b of two values in [0,1) lies in (-1,1), so x and z fall within 4 blocks of the
            // block centre; for example, 0.75 - 0.25 gives pos.x + 2.0 + 0.5. y is the block's y
            // plus -1, 0 or 1.
            double x = pos.m_123341_() + (serverLevel.f_46441_.nextDouble() - serverLevel.f_46441_.nextDouble()) * spawnRange + 0.5D;
            double y = pos.m_123342_() + serverLevel.f_46441_.nextInt(3) - 1;
            double z = pos.m_123343_() + (serverLevel.f_46441_.nextDouble() - serverLevel.f_46441_.nextDouble()) * spawnRange + 0.5D;

            Entity entity = EntityType.m_20645_(spawnerData, serverLevel, e -> {
                e.m_7678_(x, y, z, e.m_146908_(), e.m_146909_());
                return e;
            });

            // Non-mob types are created but never added to the level, so such a spawner produces
            // nothing.
            if (entity == null || !(entity instanceof Mob mob)) {
                continue;
            }

            @SuppressWarnings("unchecked")
            EntityType<? extends Mob> mobType = (EntityType<? extends Mob>) entityType;
            // If either check fails, this mob is dropped and the loop moves on to the next of
            // spawnCount.
            if (serverLevel.m_45786_(mob) && Mob.m_21400_(mobType, serverLevel, MobSpawnType.SPAWNER, mob.m_142538_(), serverLevel.m_5822_())) {
                mob.m_6518_(serverLevel, serverLevel.m_6436_(mob.m_142538_()), MobSpawnType.SPAWNER, null, spawnerData);
                serverLevel.m_7967_(mob);
                serverLevel.m_46796_(2004, pos, 0);  // 스폰 파티클 이펙트 표시
                mob.m_21373_();
            }
        }
    }

    private boolean isPlayerNearby(Level level, BlockPos pos) {
        return level.m_45914_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, requiredPlayerRange);
    }

    public void setEntityType(EntityType<?> type, Level level) {
        this.spawnerData.m_128359_("id", EntityType.m_20613_(type).toString());
        this.m_6596_();  // BlockEntity 변경 신호

        // 클라이언트와 서버 간의 동기화 보장
        level.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 3);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        if (nbt.m_128425_("SpawnData", 10)) {
            this.spawnerData = nbt.m_128469_("SpawnData");
        }
        // Only SpawnDelay and SpawnData are restored; the other tuning fields come back at their
        // field defaults.
        if (nbt.m_128425_("SpawnDelay", 99)) {
            this.spawnDelay = nbt.m_128448_("SpawnDelay");
        }
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        if (!this.spawnerData.m_128456_()) {
            nbt.m_128365_("SpawnData", this.spawnerData.m_6426_());
        }
        // The delay is stored as a short, so values above 32767 wrap on save.
        nbt.m_128376_("SpawnDelay", (short) this.spawnDelay);
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        // Reusing the save data means clients receive SpawnData and SpawnDelay as well.
        this.m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet m_183216_() {
        return this.getUpdatePacket();
    }
}
