// Stand-in for Minecraft 1.18.2's net.minecraft.world.level.Level: the entity lookups mymod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

public abstract class Level {
    public final boolean f_46443_; // isClientSide
    public final Random f_46441_ = new Random(); // random
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private long dayTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public Difficulty m_46791_() { // getDifficulty
        return Difficulty.NORMAL;
    }

    public DifficultyInstance m_6436_(BlockPos pos) { // getCurrentDifficultyAt
        return new DifficultyInstance(m_46791_());
    }

    public BlockState m_8055_(BlockPos pos) { // getBlockState
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { // setBlockAndUpdate
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        return true;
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
