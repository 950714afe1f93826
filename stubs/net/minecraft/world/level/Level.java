// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.Level: the entity lookups mymod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

public abstract class Level {
    public final boolean f_46443_; // isClientSide
    public final Random f_46441_ = new Random(0); // random: seeded, so a run repeats
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    /** Block entities marked changed, to be saved. */
    public final Set<BlockPos> changedBlockEntities = new HashSet<>();
    /** Block updates sent to the clients, in order. */
    public final List<BlockPos> blockUpdates = new ArrayList<>();
    private long dayTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public Difficulty m_46791_() { // getDifficulty
        return Difficulty.NORMAL;
    }

    public DifficultyInstance m_6436_(BlockPos pos) { // getCurrentDifficultyAt
        return new DifficultyInstance();
    }

    public BlockState m_8055_(BlockPos pos) { // getBlockState
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        placeBlockEntity(pos, state);
        return true;
    }

    /** A block with a block entity gets a new one, and its ticker if the block gives one here. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void placeBlockEntity(BlockPos pos, BlockState state) {
        blockEntities.remove(pos);
        tickers.remove(pos);
        if (!(state.getBlock() instanceof BaseEntityBlock block)) return;
        BlockEntity blockEntity = block.m_142194_(pos, state);
        if (blockEntity == null) return;
        blockEntity.setLevel(this);
        blockEntities.put(pos, blockEntity);
        BlockEntityTicker ticker = block.m_142354_(this, state, (BlockEntityType) blockEntity.getType());
        if (ticker != null) tickers.put(pos, ticker);
    }

    public BlockEntity m_7702_(BlockPos pos) { // getBlockEntity
        return blockEntities.get(pos);
    }

    protected void tickBlockEntities() {
        new ArrayList<>(tickers.entrySet()).forEach(e -> e.getValue().tick(this, e.getKey(), m_8055_(e.getKey()), blockEntities.get(e.getKey())));
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { // sendBlockUpdated
        if (!f_46443_) blockUpdates.add(pos);
    }

    public void m_46796_(int event, BlockPos pos, int data) { // levelEvent: sounds and particles, none here
    }

    public Random m_5822_() { // getRandom
        return f_46441_;
    }

    /** Whether a live player stands within the range of the point. */
    public boolean m_45914_(double x, double y, double z, double range) { // hasNearbyAlivePlayer
        for (Entity entity : entities()) {
            if (entity instanceof Player && entity.m_6084_() && entity.m_20182_().distanceToSqr(new Vec3(x, y, z)) < range * range) return true;
        }
        return false;
    }

    /** Whether the entity's box is clear of the ground (below y = 0) and of every block. */
    public boolean m_45786_(Entity entity) { // noCollision
        AABB box = entity.m_142469_();
        if (box.f_82289_ < 0) return false;
        for (BlockPos pos : blocks.keySet()) {
            if (box.intersects(new AABB(pos))) return false;
        }
        return true;
    }

    public boolean m_7967_(Entity entity) { // addFreshEntity: only the server level takes entities in
        return false;
    }

    public MinecraftServer m_142572_() { // getServer: none on the client
        return null;
    }

    public long getDayTime() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean m_46462_() { // isNight: the later part of each 24000-tick day
        long time = dayTime % 24000;
        return time >= 13000 && time < 23000;
    }

    public boolean m_5776_() { // isClientSide
        return f_46443_;
    }

    public List<? extends Player> m_6907_() { // players
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities()) {
            if (entity instanceof Player player) players.add(player);
        }
        return players;
    }

    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("minecraft", "dimension"), new ResourceLocation("minecraft", "overworld"));

    public ResourceKey<Level> m_46472_() { // dimension: there is only one here
        return OVERWORLD;
    }

    /** Every entity the level holds. */
    public abstract List<Entity> entities();

    public Entity m_6815_(int id) { // getEntity
        for (Entity entity : entities()) {
            if (entity.m_142049_() == id) return entity;
        }
        return null;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> found = new ArrayList<>();
        for (Entity entity : entities()) {
            if (type.isInstance(entity) && !entity.m_146910_() && entity.m_142469_().intersects(box) && filter.test(type.cast(entity)))
                found.add(type.cast(entity));
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { // getEntitiesOfClass
        return m_6443_(type, box, entity -> true);
    }

    /** The nearest entity of the class in the box that the conditions accept, or null. */
    public <T extends LivingEntity> T m_45963_(Class<? extends T> type, TargetingConditions conditions, LivingEntity source,
                                              double x, double y, double z, AABB box) { // getNearestEntity
        T nearest = null;
        double best = Double.MAX_VALUE;
        for (T entity : m_6443_(type, box, e -> conditions.test(source, e))) {
            double dx = entity.m_20185_() - x, dy = entity.m_20186_() - y, dz = entity.m_20189_() - z;
            double distance = dx * dx + dy * dy + dz * dz;
            if (distance < best) {
                best = distance;
                nearest = entity;
            }
        }
        return nearest;
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound: no sound here
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound: no sound here
    }

    public void m_7605_(Entity entity, byte id) { // broadcastEntityEvent: the client's copy is the same entity
        entity.handleEntityEvent(id);
    }
}
