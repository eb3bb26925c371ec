// Stand-in for Minecraft's Gui: draws the HUD elements in their registered order.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;

public class Gui {
    /**
     * Host operation: draws one HUD frame.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        HudElementRegistry.elements().forEach(element -> element.extractRenderState(graphics, deltaTracker));
    }
}
