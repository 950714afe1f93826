// Stand-in for Forge 40's net.minecraftforge.common.MinecraftForge: the game bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = IEventBus.create();
}
