/*
 * Registers the skeleton horseman zombie entity type under the mymod namespace through a Forge
 * DeferredRegister, as a MONSTER-category mob built from SkeletonHorsemanZombieEntity's
 * constructor, with 0.6 and 1.95 passed to m_20699_. SKELETON_HORSEMAN_ZOMBIE is usable only after
 * ENTITY_TYPES has registered its entries.
 */
package cyvoria.myMod.feature.skeleton_horseman_zombie;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SkeletonHorsemanZombieEntityTypeInit {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    public static final RegistryObject<EntityType<SkeletonHorsemanZombieEntity>> SKELETON_HORSEMAN_ZOMBIE =
            ENTITY_TYPES.register("skeleton_horseman_zombie",
                    () -> EntityType.Builder.m_20704_(SkeletonHorsemanZombieEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_(new ResourceLocation("mymod", "skeleton_horseman_zombie").toString()));
}
