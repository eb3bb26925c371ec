/*
 * World-generation feature that makes eight tries at planting a polyp crop on the surface near the
 * origin. Each try keeps the crop only where the block is empty and the crop can survive there.
 */
package com.nordevex.pluman.worldgen;

import com.mojang.serialization.Codec;
import com.nordevex.pluman.registry.PlumanBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Scatters polyp crops over the surface within three blocks of the origin, wherever the crop's own
 * soil rule lets it stand (living flesh or rib bone).
 */
public class PolypPatchFeature extends Feature<NoneFeatureConfiguration> {
	private static final int ATTEMPTS = 8;

	public PolypPatchFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.level();
		RandomSource random = context.random();
		BlockState polyp = PlumanBlocks.POLYP_CROP.defaultBlockState();
		boolean placed = false;
		for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
			// nextInt(7) gives 0 to 6, so each offset runs from -3 to 3 and tries fall in a 7 by 7
			// area; a draw of 0 and 6 gives -3 and +3. Two tries can hit the same column, and the
			// second then finds the block taken.
			BlockPos position = surfaceOrigin(level, context.origin().offset(random.nextInt(7) - 3, 0, random.nextInt(7) - 3));
			if (level.isEmptyBlock(position) && polyp.canSurvive(level, position)) {
				// UPDATE_CLIENTS sends the change to clients without updating neighbouring blocks.
				level.setBlock(position, polyp, Block.UPDATE_CLIENTS);
				placed = true;
			}
		}
		// True if at least one crop was planted.
		return placed;
	}

	private static BlockPos surfaceOrigin(WorldGenLevel level, BlockPos column) {
		// WORLD_SURFACE_WG gives the first y above the highest non-air block during generation, so
		// the crop stands right on top of the surface.
		int y = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, column.getX(), column.getZ());
		return new BlockPos(column.getX(), y, column.getZ());
	}
}
