// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.CompoundTag: named values, only what mymod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) { // contains
        return values.containsKey(key);
    }

    public void m_128365_(String key, Tag tag) { // put
        values.put(key, tag);
    }

    public CompoundTag m_128469_(String key) { // getCompound
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public void m_128405_(String key, int value) { // putInt
        values.put(key, value);
    }

    public int m_128451_(String key) { // getInt
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void m_128350_(String key, float value) { // putFloat
        values.put(key, value);
    }

    public float m_128457_(String key) { // getFloat
        return values.get(key) instanceof Number n ? n.floatValue() : 0;
    }

    public void m_128359_(String key, String value) { // putString
        values.put(key, value);
    }

    public String m_128461_(String key) { // getString
        return values.get(key) instanceof String s ? s : "";
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
