/*
 * Declares a deferred entity-type register under the "mymod" namespace with one "mage_villager"
 * entry. The entry is built from MageVillagerEntity::new in the CREATURE category with a 0.6 by
 * 1.95 hitbox.
 */
package cyvoria.myMod.feature.mage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MageVillagerEntityTypeInit {

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(
            ForgeRegistries.ENTITIES, "mymod");

    /**
     * The builder receives the id string "mymod:mage_villager", and the RegistryObject only
     * resolves once the register has fired.
     */
    public static final RegistryObject<EntityType<MageVillagerEntity>> MAGE_VILLAGER =
            ENTITY_TYPES.register("mage_villager",
                    () -> EntityType.Builder.m_20704_(
                                    MageVillagerEntity::new,
                                    MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_(new ResourceLocation("mymod", "mage_villager").toString())
            );
}
