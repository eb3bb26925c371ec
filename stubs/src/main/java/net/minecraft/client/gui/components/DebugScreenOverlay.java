// Stand-in for Minecraft's DebugScreenOverlay.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {
    private boolean showDebugScreen;

    public boolean showDebugScreen() {
        // Always false here.
        return showDebugScreen;
    }
}
