// Stand-in for Minecraft's TooltipDisplay: which tooltip parts are hidden (none here).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();

    private TooltipDisplay() {
    }
}
