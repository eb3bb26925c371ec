// Stand-in for Minecraft's WorldGenLevel: what a feature may read and write while placing.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public interface WorldGenLevel extends BlockGetter {
    int getHeight(Heightmap.Types type, int x, int z);

    boolean isEmptyBlock(BlockPos pos);

    boolean setBlock(BlockPos pos, BlockState state, int flags);
}
