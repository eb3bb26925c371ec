// Stand-in for Minecraft's DataComponents: the item components the mod sets.
package net.minecraft.core.component;

import net.minecraft.util.Unit;

public final class DataComponents {
    public static final DataComponentType<Unit> GLIDER = new DataComponentType<>("glider");

    private DataComponents() {
    }
}
