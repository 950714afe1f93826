/*
 * Registers the trident villager entity type in the mymod namespace through a Forge
 * DeferredRegister, as a CREATURE-category type built from TridentVillagerEntity's constructor.
 * TRIDENT_VILLAGER.get(), which the attribute and renderer handlers call, resolves only after
 * ENTITY_TYPES is registered on the mod event bus and registration has run.
 */
package cyvoria.myMod.feature.trident_villager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TridentVillagerEntityTypeInit {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    public static final RegistryObject<EntityType<TridentVillagerEntity>> TRIDENT_VILLAGER =
            ENTITY_TYPES.register("trident_villager", () ->
                    EntityType.Builder.m_20704_(TridentVillagerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6f, 1.95f)
                            .m_20712_(new ResourceLocation("mymod", "trident_villager").toString())
            );
}
