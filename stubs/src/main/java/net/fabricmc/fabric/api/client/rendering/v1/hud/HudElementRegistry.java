// Stand-in for Fabric API's HudElementRegistry: HUD layers in drawing order, the vanilla chat layer included.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    /**
     * In this stub only the chat layer stands in for the vanilla HUD, and it draws nothing. Fabric
     * API lists every vanilla layer, and its chat layer draws the chat.
     */
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((graphics, deltaTracker) -> {
    }));

    private HudElementRegistry() {
    }

    public static void attachElementBefore(Identifier beforeThis, Identifier id, HudElement element) {
        int index = IDS.indexOf(beforeThis);
        if (index < 0) {
            throw new IllegalArgumentException("No HUD element " + beforeThis);
        }
        IDS.add(index, id);
        ELEMENTS.add(index, element);
    }

    public static List<Identifier> ids() {
        return List.copyOf(IDS);
    }

    public static List<HudElement> elements() {
        return List.copyOf(ELEMENTS);
    }
}
