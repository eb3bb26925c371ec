// Stand-in for Minecraft's ValueOutput: writes named values into a plain map.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps key order; store throws if encoding fails.
 */
public final class ValueOutput {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        data.put(key, value);
    }

    public void putLong(String key, long value) {
        data.put(key, value);
    }

    public <T> void store(String key, Codec<T> codec, T value) {
        data.put(key, codec.encodeStart(value).getOrThrow());
    }

    public Map<String, Object> data() {
        return data;
    }
}
