/*
 * Mod-bus listeners for the commander. registerAttributes supplies the attribute set built by
 * createAttributes(), and the client-only ClientEvents class binds ZombieCommanderRenderer to the
 * same entity type.
 */
package cyvoria.myMod.feature.zombie_commander;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ZombieCommanderEvents {

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(ZombieCommanderEntityTypeInit.ZOMBIE_COMMANDER.get(), 
            ZombieCommanderEntity.createAttributes().m_22265_());
    }

    /**
     * Dist.CLIENT keeps the renderer registration, and the client render classes it references,
     * off dedicated servers.
     */
    @Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientEvents {
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ZombieCommanderEntityTypeInit.ZOMBIE_COMMANDER.get(), ZombieCommanderRenderer::new);
        }
    }
}
