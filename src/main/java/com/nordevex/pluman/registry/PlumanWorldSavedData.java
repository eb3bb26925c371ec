/*
 * Saves the mod's world state through PlumanWorldState.CODEC. Any change the state reports through
 * its callback marks the data dirty. get always reads the overworld's storage, so all dimensions
 * share one instance, created with default state on first request.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.core.PlumanWorldState;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class PlumanWorldSavedData extends SavedData {
    private static final SavedDataType<PlumanWorldSavedData> TYPE = new SavedDataType<>(
        PlumanMod.id("world_state"),
        PlumanWorldSavedData::new,
        PlumanWorldState.CODEC.xmap(PlumanWorldSavedData::new, PlumanWorldSavedData::state),
        DataFixTypes.SAVED_DATA_COMMAND_STORAGE
    );

    private final PlumanWorldState state;

    public PlumanWorldSavedData() {
        this(PlumanWorldState.createDefault());
    }

    private PlumanWorldSavedData(PlumanWorldState state) {
        this.state = state;
        // Without this hook, edits to the state would not mark the data dirty and would be lost on
        // save.
        this.state.setMutationCallback(this::setDirty);
    }

    public static PlumanWorldSavedData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    public PlumanWorldState state() {
        return state;
    }

    public void reset() {
        state.reset();
        // Marks the data dirty directly, so the reset is saved even if state.reset does not fire
        // the callback.
        setDirty();
    }
}
