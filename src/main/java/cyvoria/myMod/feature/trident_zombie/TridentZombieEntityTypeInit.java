/*
 * Registers the mob's entity type as trident_zombie under the mymod namespace, in the MONSTER
 * category, built with TridentZombieEntity's constructor and the 0.6 and 1.95 values passed to
 * m_20699_; TridentZombieEvents reads TRIDENT_ZOMBIE to attach attributes and the renderer.
 */
package cyvoria.myMod.feature.trident_zombie;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TridentZombieEntityTypeInit {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    public static final RegistryObject<EntityType<TridentZombieEntity>> TRIDENT_ZOMBIE = ENTITY_TYPES.register("trident_zombie",
            () -> EntityType.Builder.m_20704_(TridentZombieEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6f, 1.95f)
                    .m_20712_(new ResourceLocation("mymod", "trident_zombie").toString()));
}
