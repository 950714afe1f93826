// Stand-in for Minecraft 1.18.2's net.minecraft.server.level.ServerLevel: holds and ticks the
// entities. The local player logs in when added and tracks every entity.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final List<Entity> entities = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer m_142572_() { // getServer
        return server;
    }

    @Override
    public List<Entity> entities() {
        return entities;
    }

    public Entity m_8791_(UUID uuid) { // getEntity
        for (Entity entity : entities) {
            if (entity.m_142081_().equals(uuid)) return entity;
        }
        return null;
    }

    /** Adds the entity unless a EntityJoinWorldEvent listener cancels it. */
    public boolean m_7967_(Entity entity) { // addFreshEntity
        entity.f_19853_ = this;
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        entities.add(entity);
        entity.onAddedToWorld();
        if (entity instanceof ServerPlayer player) {
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
            for (Entity other : entities) {
                if (other != player) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, other));
            }
        } else {
            for (Entity other : entities.toArray(new Entity[0])) {
                if (other instanceof ServerPlayer player) MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
            }
        }
        return true;
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles: none drawn
        return count;
    }

    /** One tick of every entity (removed ones leave the level), then of the block entity tickers. */
    public void tick() {
        setDayTime(getDayTime() + 1);
        for (Entity entity : entities.toArray(new Entity[0])) {
            if (!entity.m_146910_()) entity.m_8119_();
        }
        entities.removeIf(Entity::m_146910_);
        tickBlockEntities();
    }
}
