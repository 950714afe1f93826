/*
 * Declares the "mymod" entity-type register and its zombie_commander entry: a MONSTER-category
 * type built from ZombieCommanderEntity::new, with 0.6 and 1.95 passed to m_20699_.
 */
package cyvoria.myMod.feature.zombie_commander;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ZombieCommanderEntityTypeInit {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
        DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    /**
     * The supplier runs only when the register fires, so ZOMBIE_COMMANDER.get() fails before that
     * point.
     */
    public static final RegistryObject<EntityType<ZombieCommanderEntity>> ZOMBIE_COMMANDER = 
        ENTITY_TYPES.register("zombie_commander", 
            () -> EntityType.Builder.m_20704_(ZombieCommanderEntity::new, MobCategory.MONSTER)
                .m_20699_(0.6F, 1.95F)
                .m_20712_(new ResourceLocation("mymod", "zombie_commander").toString()));
}
