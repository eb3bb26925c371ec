// Stand-in for Minecraft's Biome: the host only keeps biome keys, per chunk column.
package net.minecraft.world.level.biome;

public final class Biome {
}
