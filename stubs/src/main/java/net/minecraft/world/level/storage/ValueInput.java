// Stand-in for Minecraft's ValueInput: reads named values from a plain map.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Map;
import java.util.Optional;

/**
 * Non-numbers give the fallback; read gives empty on parse errors.
 */
public final class ValueInput {
    private final Map<String, Object> data;

    public ValueInput(Map<String, Object> data) {
        this.data = data;
    }

    public int getIntOr(String key, int fallback) {
        return data.get(key) instanceof Number number ? number.intValue() : fallback;
    }

    public long getLongOr(String key, long fallback) {
        return data.get(key) instanceof Number number ? number.longValue() : fallback;
    }

    public <T> Optional<T> read(String key, Codec<T> codec) {
        return data.containsKey(key) ? codec.parse(data.get(key)).result() : Optional.empty();
    }
}
