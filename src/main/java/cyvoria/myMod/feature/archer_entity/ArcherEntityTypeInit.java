/*
 * Holds the deferred entity-type register under the mymod namespace and the archer type built from
 * ArcherEntity's constructor in MobCategory.CREATURE with the values 0.6 and 1.95. ArcherEvents
 * reads ARCHER through get() inside its event handlers.
 */
package cyvoria.myMod.feature.archer_entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArcherEntityTypeInit {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");
    public static final RegistryObject<EntityType<ArcherEntity>> ARCHER = ENTITY_TYPES.register("archer", () ->
            EntityType.Builder.m_20704_(ArcherEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_(new ResourceLocation("mymod", "archer").toString()));
}
