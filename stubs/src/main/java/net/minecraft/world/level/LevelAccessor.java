// Stand-in for Minecraft's LevelAccessor: a world that can be read and changed.
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
}
