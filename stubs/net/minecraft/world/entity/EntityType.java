// Stand-in for Minecraft 1.18.2's net.minecraft.world.entity.EntityType: a kind of entity, its
// factory and size; the vanilla kinds mymod meets are registered under minecraft ids.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> f_20501_ = vanilla("zombie", Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F)); // ZOMBIE
    public static final EntityType<Villager> VILLAGER = vanilla("villager", Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F));
    public static final EntityType<IronGolem> IRON_GOLEM = vanilla("iron_golem", Builder.<IronGolem>m_20704_(IronGolem::new, MobCategory.MISC).m_20699_(1.4F, 2.7F));
    public static final EntityType<ServerPlayer> PLAYER = vanilla("player", Builder.<ServerPlayer>m_20704_((type, level) -> new ServerPlayer(level), MobCategory.MISC).m_20699_(0.6F, 1.8F));
    public static final EntityType<Snowball> SNOWBALL = vanilla("snowball", Builder.<Snowball>m_20704_(Snowball::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<Arrow> ARROW = vanilla("arrow", Builder.<Arrow>m_20704_(Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));
    public static final EntityType<ItemEntity> ITEM = vanilla("item", Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final EntityType<ThrownTrident> TRIDENT = vanilla("trident", Builder.<ThrownTrident>m_20704_(ThrownTrident::new, MobCategory.MISC).m_20699_(0.5F, 0.5F));

    static {
        DefaultAttributes.SUPPLIERS.put(f_20501_, Zombie.createAttributes().m_22265_());
        DefaultAttributes.SUPPLIERS.put(VILLAGER, Villager.m_35503_().m_22265_());
        DefaultAttributes.SUPPLIERS.put(IRON_GOLEM, IronGolem.m_28883_().m_22265_());
        DefaultAttributes.SUPPLIERS.put(PLAYER, ServerPlayer.createAttributes().m_22265_());
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    final float width;
    final float height;
    private final String descriptionId;

    EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String descriptionId) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.descriptionId = descriptionId;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITIES.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    public T m_20615_(Level level) { // create
        return factory.create(this, level);
    }

    public MobCategory getCategory() {
        return category;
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
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { // of
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) { // sized
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType<T> m_20712_(String id) { // build
            return new EntityType<>(factory, category, width, height, id);
        }
    }
}
