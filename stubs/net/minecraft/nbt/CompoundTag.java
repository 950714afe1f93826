// Stand-in for Minecraft 1.18.2's net.minecraft.nbt.CompoundTag: named values, only what mymod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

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

    public void m_128344_(String key, byte value) { // putByte
        values.put(key, value);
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

    public void m_128379_(String key, boolean value) { // putBoolean: kept as a byte
        values.put(key, (byte) (value ? 1 : 0));
    }

    public boolean m_128471_(String key) { // getBoolean
        return values.get(key) instanceof Number n && n.byteValue() != 0;
    }

    public void m_128376_(String key, short value) { // putShort
        values.put(key, value);
    }

    public short m_128448_(String key) { // getShort
        return values.get(key) instanceof Number n ? n.shortValue() : 0;
    }

    public void m_128362_(String key, UUID value) { // putUUID
        values.put(key, value);
    }

    public boolean m_128403_(String key) { // hasUUID
        return values.get(key) instanceof UUID;
    }

    public UUID m_128342_(String key) { // getUUID
        return (UUID) values.get(key);
    }

    /** Whether the key holds a value of that type: 10 a compound, 99 any number. */
    public boolean m_128425_(String key, int type) { // contains
        Object value = values.get(key);
        // Only types 10 and 99 are recognised and any other id gives false, whereas Minecraft
        // matches every tag type.
        return switch (type) {
            case 10 -> value instanceof CompoundTag;
            case 99 -> value instanceof Number;
            default -> false;
        };
    }

    public boolean m_128456_() { // isEmpty
        return values.isEmpty();
    }

    public CompoundTag m_6426_() { // copy
        CompoundTag copy = new CompoundTag();
        // Only nested compounds are copied; other tags added with put are shared, while Minecraft
        // copies each tag.
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.m_6426_() : value));
        return copy;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
