// Stand-in for Forge 40's net.minecraftforge.registries.IForgeRegistry: ids to values, both ways.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A plain class instead of Forge's interface; registering an id again silently overwrites it,
 * where Forge rejects a duplicate name.
 */
public class IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new LinkedHashMap<>();

    public void register(ResourceLocation id, V value) {
        values.put(id, value);
        keys.put(value, id);
    }

    public V getValue(ResourceLocation id) {
        return values.get(id);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public Collection<V> getValues() {
        return values.values();
    }
}
