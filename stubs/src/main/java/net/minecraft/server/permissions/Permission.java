// Stand-in for Minecraft's Permission: a named permission and the operator level it needs.
package net.minecraft.server.permissions;

public record Permission(String name, int level) {
}
