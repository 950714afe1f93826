/*
 * Registers the custom villager entity type in the "mymod" namespace and supplies its attributes.
 * register has to hook ENTITY_TYPES to the mod event bus, and registerAttributes has to receive
 * EntityAttributeCreationEvent, because the entity needs attributes before it can spawn.
 */
package cyvoria.myMod.feature.custom_villager;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntityTypes {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, "mymod");

    /**
     * The supplier builds CustomVillagerEntity through its two-argument constructor in the
     * CREATURE category, and the id string passed at the end becomes "mymod:custom_villager".
     */
    public static final RegistryObject<EntityType<CustomVillagerEntity>> CUSTOM_VILLAGER =
            ENTITY_TYPES.register("custom_villager", () -> EntityType.Builder.m_20704_(CustomVillagerEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.95f)
                    .m_20712_(new ResourceLocation("mymod", "custom_villager").toString()));

    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }

    /**
     * Uses the attribute builder from Villager.m_35503_, so the custom type gets the same
     * attribute values as a plain villager.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(CUSTOM_VILLAGER.get(), Villager.m_35503_().m_22265_());
    }
}
