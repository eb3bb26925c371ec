/*
 * Routes game code to the mod's shared world state and answers whether a block position lies in a
 * "pluman" context. Server levels read state from saved data, while any other level falls back to
 * one default instance held in memory. A process-wide tick counter advances only when tick() is
 * called. Positions are grouped into 512-block regions, and the context test checks the block
 * itself, its 26 neighbours, then the biome, stopping at the first match.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.core.PlumanWorldState;
import com.nordevex.pluman.core.RegionKey;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class PlumanRuntime {
	/**
	 * A single default state shared by every non-server level and by the no-argument state(); it
	 * is created once and never loaded from saved data.
	 */
	private static final PlumanWorldState FALLBACK_STATE = PlumanWorldState.createDefault();
	/**
	 * Counts tick() calls since the class loaded; it starts at zero each run and is not stored
	 * with the world.
	 */
	private static long logicalTick;

	private PlumanRuntime() {
	}

	public static PlumanWorldState state() {
		return FALLBACK_STATE;
	}

	/**
	 * A server level passes itself to PlumanWorldSavedData.get, whereas state(MinecraftServer)
	 * always goes through the overworld.
	 */
	public static PlumanWorldState state(Level level) {
		if (level instanceof ServerLevel serverLevel) {
			return PlumanWorldSavedData.get(serverLevel).state();
		}
		return FALLBACK_STATE;
	}

	public static PlumanWorldState state(MinecraftServer server) {
		return PlumanWorldSavedData.get(server.overworld()).state();
	}

	public static void reset(MinecraftServer server) {
		PlumanWorldSavedData.get(server.overworld()).reset();
	}

	public static long logicalTick() {
		return logicalTick;
	}

	public static void tick() {
		logicalTick++;
	}

	public static RegionKey region(Level level, BlockPos pos) {
		// floorDiv keeps negative coordinates in the right cell: x = 511 gives 0, x = 512 gives 1,
		// and x = -1 gives -1 rather than 0.
		return new RegionKey(level.dimension().identifier().toString(), Math.floorDiv(pos.getX(), 512), Math.floorDiv(pos.getZ(), 512));
	}

	public static boolean isPlumanContext(Level level, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return isPlumanContext(level, pos, state);
	}

	public static boolean isPlumanContext(Level level, BlockPos pos, BlockState state) {
		// Checks run cheapest first and short-circuit, so the neighbour scan and the biome lookup
		// happen only when the given state is not itself a mod block.
		return isPlumanState(state) || nearbyPlumanBlocks(level, pos) || isPlumanWorld(level, pos);
	}

	/**
	 * Any new mod block must be added here by hand to count as context. The last two checks also
	 * catch blocks whose fluid state is blood, still or flowing.
	 */
	public static boolean isPlumanState(BlockState state) {
		return state.is(PlumanBlocks.LIVING_FLESH)
			|| state.is(PlumanBlocks.RIB_BONE)
			|| state.is(PlumanBlocks.GLOWING_SAP)
			|| state.is(PlumanBlocks.FLESH_LOG)
			|| state.is(PlumanBlocks.STRIPPED_FLESH_LOG)
			|| state.is(PlumanBlocks.FLESH_WOOD)
			|| state.is(PlumanBlocks.STRIPPED_FLESH_WOOD)
			|| state.is(PlumanBlocks.FLESH_PLANKS)
			|| state.is(PlumanBlocks.FLESH_STAIRS)
			|| state.is(PlumanBlocks.FLESH_SLAB)
			|| state.is(PlumanBlocks.FLESH_FENCE)
			|| state.is(PlumanBlocks.FLESH_FENCE_GATE)
			|| state.is(PlumanBlocks.FLESH_DOOR)
			|| state.is(PlumanBlocks.FLESH_TRAPDOOR)
			|| state.is(PlumanBlocks.FLESH_BUTTON)
			|| state.is(PlumanBlocks.FLESH_PRESSURE_PLATE)
			|| state.is(PlumanBlocks.FLESH_SHELF)
			|| state.is(PlumanBlocks.FLESH_SIGN)
			|| state.is(PlumanBlocks.FLESH_WALL_SIGN)
			|| state.is(PlumanBlocks.FLESH_HANGING_SIGN)
			|| state.is(PlumanBlocks.FLESH_WALL_HANGING_SIGN)
			|| state.is(PlumanBlocks.FLESH_LEAVES)
			|| state.is(PlumanBlocks.FLESH_SAPLING)
			|| state.is(PlumanBlocks.POTTED_FLESH_SAPLING)
			|| state.is(PlumanBlocks.COBBLEBONE)
			|| state.is(PlumanBlocks.COBBLEBONE_STAIRS)
			|| state.is(PlumanBlocks.COBBLEBONE_SLAB)
			|| state.is(PlumanBlocks.COBBLEBONE_WALL)
			|| state.is(PlumanBlocks.TISSUE_MOUTH)
			|| state.is(PlumanBlocks.ORE_NODULE)
			|| state.is(PlumanBlocks.STOMACH_CHEST)
			|| state.is(PlumanBlocks.TOOL_SEED_CROP)
			|| state.is(PlumanBlocks.ORGAN_LOOM)
			|| state.is(PlumanBlocks.HEART_ANCHOR)
			|| state.is(PlumanBlocks.BILE_GATE)
			|| state.is(PlumanBlocks.SYNAPSE_GATE)
			|| state.is(PlumanBlocks.NERVE_THREAD)
			|| state.is(PlumanBlocks.MUSCLE_BOUNCE_BLOCK)
			|| state.is(PlumanBlocks.LUNG_DRAFT)
			|| state.is(PlumanBlocks.HEARTBEAT_NODE)
			|| state.is(PlumanBlocks.MUSCLE_PISTON)
			|| state.is(PlumanBlocks.PHEROMONE_BEACON)
			|| state.is(PlumanBlocks.POLYP_CROP)
			|| state.is(PlumanBlocks.BLOOD)
			|| state.getFluidState().is(PlumanFluids.BLOOD)
			|| state.getFluidState().is(PlumanFluids.FLOWING_BLOOD);
	}

	private static boolean nearbyPlumanBlocks(Level level, BlockPos pos) {
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				for (int dz = -1; dz <= 1; dz++) {
					// The centre is skipped because the caller has already tested that position's
					// state; the remaining 3×3×3 cube gives 26 positions.
					if ((dx != 0 || dy != 0 || dz != 0) && isPlumanState(level.getBlockState(pos.offset(dx, dy, dz)))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isPlumanWorld(Level level, BlockPos pos) {
		// True only when the biome has a registry key in the "pluman" namespace; a holder with no
		// key yields false.
		return level.getBiome(pos).unwrapKey()
			.map(ResourceKey::identifier)
			.map(id -> id.getNamespace().equals("pluman"))
			.orElse(false);
	}
}
