// Stand-in for Minecraft's CommandBuildContext: registry access for commands (empty here).
package net.minecraft.commands;

public final class CommandBuildContext {
}
