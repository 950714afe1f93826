/*
 * Registers the shockwave villager entity type under the mymod namespace through a Forge
 * DeferredRegister, as a CREATURE-category mob built from ShockwaveVillagerEntity's constructor,
 * with 0.6 and 1.95 passed to m_20699_. SHOCKWAVE_VILLAGER is usable only after ENTITY_TYPES has
 * registered its entries.
 */
package cyvoria.myMod.feature.shockwave_villager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ShockwaveVillagerEntityTypeInit {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    public static final RegistryObject<EntityType<ShockwaveVillagerEntity>> SHOCKWAVE_VILLAGER =
            ENTITY_TYPES.register("shockwave_villager",
                    () -> EntityType.Builder.m_20704_(ShockwaveVillagerEntity::new, MobCategory.CREATURE)
                            .m_20699_(0.6F, 1.95F)
                            .m_20712_(new ResourceLocation("mymod", "shockwave_villager").toString()));
}
