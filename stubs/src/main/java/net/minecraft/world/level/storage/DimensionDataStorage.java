// Stand-in for Minecraft's DimensionDataStorage: saved data of one dimension, read from and written to a map.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class DimensionDataStorage {
    private final Map<String, Object> disk;
    private final Map<String, SavedDataType<?>> types = new HashMap<>();
    private final Map<String, SavedData> loaded = new HashMap<>();

    /**
     * The map stands for the data folder on disk: saved data id to its encoded value.
     */
    public DimensionDataStorage(Map<String, Object> disk) {
        this.disk = disk;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        String id = type.id().toString();
        T data = (T) loaded.get(id);
        if (data == null) {
            data = disk.containsKey(id) ? type.codec().parse(disk.get(id)).getOrThrow() : type.constructor().get();
            loaded.put(id, data);
            types.put(id, type);
        }
        return data;
    }

    /**
     * Writes every dirty data back into the map.
     */
    @SuppressWarnings("unchecked")
    public void saveAndJoin() {
        loaded.forEach((id, data) -> {
            if (data.isDirty()) {
                disk.put(id, ((SavedDataType<SavedData>) types.get(id)).codec().encodeStart(data).getOrThrow());
                data.setDirty(false);
            }
        });
    }
}
