/*
 * Gives every entity that is a Zombie, including subclasses such as ZombieCommanderEntity, a fresh
 * DiamondZombieDataProvider under mymod:diamond_zombie_data as the entity is created. Other
 * entities get nothing, so lookups on them come back empty.
 */
package cyvoria.myMod.feature.mob.diamond_zombie;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DiamondZombieEvents {

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Zombie) {
            event.addCapability(new ResourceLocation("mymod", "diamond_zombie_data"), new DiamondZombieDataProvider());
        }
    }
}
