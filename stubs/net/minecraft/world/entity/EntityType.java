// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.EntityType: a kind of entity, its
// factory and size; the vanilla kinds mymod meets are registered under minecraft ids.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.horse.SkeletonHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Optional;
import java.util.function.Function;

/**
 * Only the types declared here exist, each registered under a minecraft id when the class loads,
 * and loading the class also fills the default attribute table for its five living types, which
 * vanilla keeps in DefaultAttributes; the builder keeps only the factory and size, so unlike
 * vanilla a type has no mob category.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F)); // ZOMBIE
    public static final EntityType<Villager> f_20492_ = vanilla("villager", Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F)); // VILLAGER
    public static final EntityType<IronGolem> IRON_GOLEM = vanilla("iron_golem", Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F));
    public static final EntityType<ServerPlayer> PLAYER = vanilla("player", Builder.<ServerPlayer>m_20704_((type, level) -> new ServerPlayer(level), MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<SkeletonHorse> f_20525_ = vanilla("skeleton_horse", Builder.<SkeletonHorse>m_20704_(SkeletonHorse::new, MobCategory.CREATURE).m_20699_(1.4F, 1.6F)); // SKELETON_HORSE
    public static final EntityType<Snowball> SNOWBALL = vanilla("snowball", Builder.<Snowball>m_20704_(Snowball::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F)); // LIGHTNING_BOLT
    public static final EntityType<AreaEffectCloud> AREA_EFFECT_CLOUD = vanilla("area_effect_cloud", Builder.<AreaEffectCloud>m_20704_((type, level) -> new AreaEffectCloud(level, 0, 0, 0), MobCategory.MISC).m_20699_(6.0F, 0.5F));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<ThrownTrident> TRIDENT = vanilla("trident", Builder.<ThrownTrident>m_20704_(ThrownTrident::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));

    static {
        DefaultAttributes.SUPPLIERS.put(f_20501_, Zombie.createAttributes().m_22265_());
        DefaultAttributes.SUPPLIERS.put(f_20492_, Villager.m_35503_().m_22265_());
        DefaultAttributes.SUPPLIERS.put(IRON_GOLEM, IronGolem.m_28883_().m_22265_());
        DefaultAttributes.SUPPLIERS.put(PLAYER, ServerPlayer.createAttributes().m_22265_());
        DefaultAttributes.SUPPLIERS.put(f_20525_, SkeletonHorse.createAttributes().m_22265_());
    }

    private final EntityFactory<T> factory;
    final float width;
    final float height;
    private final String descriptionId;

    EntityType(EntityFactory<T> factory, float width, float height, String descriptionId) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.descriptionId = descriptionId;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITIES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { // getKey
        return ForgeRegistries.ENTITIES.getKey(type);
    }

    /** The type named by the tag's "id", if registered. */
    public static Optional<EntityType<?>> m_20637_(CompoundTag tag) { // by
        return tag.m_128441_("id") ? Optional.ofNullable(ForgeRegistries.ENTITIES.getValue(new ResourceLocation(tag.m_128461_("id")))) : Optional.empty();
    }

    /** Makes the entity the tag names, loads the tag into it, then lets the function place it. */
    public static Entity m_20645_(CompoundTag tag, Level level, Function<Entity, Entity> then) { // loadEntityRecursive
        // Unlike vanilla, passengers in the tag are not loaded, and an exception thrown by load
        // reaches the caller instead of giving null.
        return m_20637_(tag).map(type -> {
            Entity entity = type.m_20615_(level);
            entity.load(tag);
            return then.apply(entity);
        }).orElse(null);
    }

    public String m_147048_() { // toShortString: the id's path
        String id = toString();
        return id.substring(id.indexOf(':') + 1);
    }

    public T m_20615_(Level level) { // create
        return factory.create(this, level);
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ENTITIES.getKey(this);
        return id != null ? id.toString() : descriptionId;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of: no spawning by category here
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) { // clientTrackingRange: the one local player tracks every entity here
            return this;
        }

        public Builder<T> m_20717_(int interval) { // updateInterval: updates reach the client at once here
            return this;
        }

        public Builder<T> m_20698_() { // a setting without arguments; nothing here reads it
            return this;
        }

        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, width, height, id);
        }
    }
}
