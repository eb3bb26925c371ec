// Stand-in for Minecraft's Unit: a value with no data.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
