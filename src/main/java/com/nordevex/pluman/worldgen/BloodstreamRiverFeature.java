/*
 * Lays a short, straight stream of blood across the surface. After a random axis is chosen, each
 * of 13 consecutive columns gets blood in its surface air block on a flesh bed, and a flesh bank
 * goes on the column to each side. The height of each column is looked up on its own, so the
 * stream follows the terrain instead of staying level.
 */
package com.nordevex.pluman.worldgen;

import com.mojang.serialization.Codec;
import com.nordevex.pluman.registry.PlumanBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BloodstreamRiverFeature extends Feature<NoneFeatureConfiguration> {
	public BloodstreamRiverFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.level();
		BlockPos origin = context.origin();
		// EAST runs the stream along x and SOUTH along z. The clockwise and counter-clockwise
		// turns give the side columns; for example, for EAST the banks sit at z+1 and z-1.
		Direction direction = context.random().nextBoolean() ? Direction.EAST : Direction.SOUTH;
		BlockState blood = PlumanBlocks.BLOOD.defaultBlockState();
		BlockState bank = PlumanBlocks.LIVING_FLESH.defaultBlockState();
		boolean placed = false;
		for (int i = -6; i <= 6; i++) {
			BlockPos centerColumn = origin.relative(direction, i);
			BlockPos center = surfaceOrigin(level, centerColumn);
			// Because |= does not short-circuit, all three placements run for each column. The
			// feature reports success if any block was placed.
			placed |= placeBlood(level, center, blood, bank);
			placed |= placeBank(level, surfaceOrigin(level, centerColumn.relative(direction.getClockWise())), bank);
			placed |= placeBank(level, surfaceOrigin(level, centerColumn.relative(direction.getCounterClockWise())), bank);
		}
		return placed;
	}

	private static boolean placeBlood(WorldGenLevel level, BlockPos position, BlockState blood, BlockState bank) {
		if (!canPlaceOnSurface(level, position)) {
			return false;
		}
		// The ground block under the blood is replaced with flesh before the air block is filled,
		// so the blood rests on bank material.
		level.setBlock(position.below(), bank, Block.UPDATE_CLIENTS);
		level.setBlock(position, blood, Block.UPDATE_CLIENTS);
		return true;
	}

	private static boolean placeBank(WorldGenLevel level, BlockPos position, BlockState bank) {
		if (!canPlaceOnSurface(level, position)) {
			return false;
		}
		level.setBlock(position, bank, Block.UPDATE_CLIENTS);
		return true;
	}

	private static BlockPos surfaceOrigin(WorldGenLevel level, BlockPos column) {
		int y = level.getHeight(Heightmap.Types.WORLD_SURFACE_WG, column.getX(), column.getZ());
		return new BlockPos(column.getX(), y, column.getZ());
	}

	private static boolean canPlaceOnSurface(WorldGenLevel level, BlockPos position) {
		return level.isEmptyBlock(position) && !level.isEmptyBlock(position.below());
	}
}
