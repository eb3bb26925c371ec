/*
 * Grows one vertical column of lung draft blocks up from the surface and sets glowing sap into the
 * ground block under it. The column starts at the surface air block of the origin column. If that
 * block is not air over a non-air block, nothing is placed.
 */
package com.nordevex.pluman.worldgen;

import com.mojang.serialization.Codec;
import com.nordevex.pluman.registry.PlumanBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class LungDraftFeature extends Feature<NoneFeatureConfiguration> {
	public LungDraftFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.level();
		BlockPos origin = surfaceOrigin(level, context.origin());
		if (!canPlaceOnSurface(level, origin)) {
			return false;
		}
		// nextInt(5) yields 0 to 4, so the column is 4 to 8 blocks tall. It stops early at the
		// first non-air block.
		int height = 4 + context.random().nextInt(5);
		boolean placed = false;
		for (int y = 0; y < height; y++) {
			BlockPos position = origin.above(y);
			if (!level.isEmptyBlock(position)) {
				break;
			}
			level.setBlock(position, PlumanBlocks.LUNG_DRAFT.defaultBlockState(), Block.UPDATE_CLIENTS);
			placed = true;
		}
		// The origin was checked to be air, so the first loop step always places a block. Reaching
		// this line therefore means placed is true.
		level.setBlock(origin.below(), PlumanBlocks.GLOWING_SAP.defaultBlockState(), Block.UPDATE_CLIENTS);
		return placed;
	}

	private static BlockPos surfaceOrigin(WorldGenLevel level, BlockPos column) {
		// WORLD_SURFACE_WG gives the y just above the highest non-air block during generation. The
		// returned position is normally the air block resting on the ground.
		int y = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, column.getX(), column.getZ());
		return new BlockPos(column.getX(), y, column.getZ());
	}

	private static boolean canPlaceOnSurface(WorldGenLevel level, BlockPos position) {
		return level.isEmptyBlock(position) && !level.isEmptyBlock(position.below());
	}
}
