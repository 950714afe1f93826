/*
 * Declares the trident tempest zombie entity type in a DeferredRegister under the mymod namespace.
 * The builder supplier runs only when that register is processed, so TRIDENT_TEMPEST_ZOMBIE.get()
 * works only after that. The builder's id string comes from the ResourceLocation, giving
 * "mymod:trident_tempest_zombie".
 */
package cyvoria.myMod.feature.trident_tempest_zombie;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TridentTempestZombieEntityTypeInit {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    public static final RegistryObject<EntityType<TridentTempestZombieEntity>> TRIDENT_TEMPEST_ZOMBIE = ENTITY_TYPES.register("trident_tempest_zombie",
            () -> EntityType.Builder.m_20704_(TridentTempestZombieEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20712_(new ResourceLocation("mymod", "trident_tempest_zombie").toString()));
}
