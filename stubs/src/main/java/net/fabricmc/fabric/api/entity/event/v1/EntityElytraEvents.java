// Stand-in for Fabric API's EntityElytraEvents: ALLOW needs every listener; CUSTOM needs any one.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.entity.LivingEntity;

public final class EntityElytraEvents {
    public static final Event<Allow> ALLOW = EventFactory.createArrayBacked(Allow.class, listeners -> entity -> {
        for (Allow listener : listeners) {
            if (!listener.allowElytraFlight(entity)) {
                return false;
            }
        }
        return true;
    });
    public static final Event<Custom> CUSTOM = EventFactory.createArrayBacked(Custom.class, listeners -> (entity, tickElytra) -> {
        for (Custom listener : listeners) {
            if (listener.useCustomElytra(entity, tickElytra)) {
                return true;
            }
        }
        return false;
    });

    private EntityElytraEvents() {
    }

    @FunctionalInterface
    public interface Allow {
        boolean allowElytraFlight(LivingEntity entity);
    }

    @FunctionalInterface
    public interface Custom {
        boolean useCustomElytra(LivingEntity entity, boolean tickElytra);
    }
}
