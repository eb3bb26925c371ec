// Stand-in for Fabric API's FuelValueEvents: every listener adds fuel values.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.level.block.entity.FuelValues;

public final class FuelValueEvents {
    public static final Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class, listeners -> (builder, context) -> {
        for (BuildCallback listener : listeners) {
            listener.build(builder, context);
        }
    });

    private FuelValueEvents() {
    }

    @FunctionalInterface
    public interface BuildCallback {
        void build(FuelValues.Builder builder, Context context);
    }

    @FunctionalInterface
    public interface Context {
        int baseSmeltTime();
    }
}
