// Stand-in for Forge 40's net.minecraftforge.event.AttachCapabilitiesEvent: collects the providers of a new object.
package net.minecraftforge.event;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.eventbus.api.Event;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttachCapabilitiesEvent<T> extends Event {
    private final T object;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities = new LinkedHashMap<>();

    /**
     * Ignores the type, so listeners get events for every kind of object, unlike Forge, which
     * filters them by it.
     */
    public AttachCapabilitiesEvent(Class<T> type, T object) {
        this.object = object;
    }

    public T getObject() {
        return object;
    }

    public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
        if (capabilities.containsKey(key)) throw new IllegalStateException("Duplicate Capability Key: " + key + " " + provider);
        capabilities.put(key, provider);
    }

    public Map<ResourceLocation, ICapabilityProvider> getCapabilities() {
        return capabilities;
    }
}
