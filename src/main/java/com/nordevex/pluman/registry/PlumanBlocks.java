/*
 * Registers the mod's blocks into the built-in block registry as public static final fields, so
 * all registration happens while this class is being initialized. Plain blocks go through the
 * properties-only register overload, which wraps them in a PlumanReactiveBlock. Specialised blocks
 * are built by the caller, using properties whose id was set by properties(), and are then passed
 * to the Block overload. Both paths derive the key as PlumanMod.id(path) in the block registry.
 * Static initializers run top to bottom, so a field that reads another block (the stairs, the
 * flower pot) must sit below that block.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.block.BloodLiquidBlock;
import com.nordevex.pluman.block.HeartbeatNodeBlock;
import com.nordevex.pluman.block.LungDraftBlock;
import com.nordevex.pluman.block.MuscleBounceBlock;
import com.nordevex.pluman.block.MusclePistonBlock;
import com.nordevex.pluman.block.NerveThreadBlock;
import com.nordevex.pluman.block.PheromoneBeaconBlock;
import com.nordevex.pluman.block.PlumanReactiveBlock;
import com.nordevex.pluman.block.PolypCropBlock;
import com.nordevex.pluman.block.StomachChestBlock;
import com.nordevex.pluman.block.ToolSeedCropBlock;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.ShelfBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.UntintedParticleLeavesBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Not instantiable; its only state is the registered blocks in the static fields below, which
 * exist once the class has been initialized.
 */
public final class PlumanBlocks {
	/**
	 * Liquid block tied to PlumanFluids.BLOOD. replaceable and noCollision let other blocks be
	 * placed into it and let entities move through it, and the single-value strength(100.0F) sets
	 * both hardness and explosion resistance to 100.
	 */
	public static final Block BLOOD = register(
		"blood",
		new BloodLiquidBlock(
			PlumanFluids.BLOOD,
			properties(
				"blood",
				BlockBehaviour.Properties.of()
					.replaceable()
					.noCollision()
					.strength(100.0F)
					.liquid()
					.sound(SoundType.HONEY_BLOCK)
			)
		)
	);

	/**
	 * Built through the properties-only overload, so it becomes a PlumanReactiveBlock;
	 * strength(1.1F, 3.0F) means hardness 1.1 and explosion resistance 3.0.
	 */
	public static final Block LIVING_FLESH = register(
		"living_flesh",
		BlockBehaviour.Properties.of()
			.strength(1.1F, 3.0F)
			.sound(SoundType.HONEY_BLOCK)
	);
	/**
	 * The four log and wood variants share one set of properties. RotatedPillarBlock gives them an
	 * axis so they can be placed along any of the three axes, and strength(2.0F) sets hardness and
	 * resistance alike to 2.
	 */
	public static final Block FLESH_LOG = register(
		"flesh_log",
		new RotatedPillarBlock(
			properties(
				"flesh_log",
				BlockBehaviour.Properties.of()
					.strength(2.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	public static final Block STRIPPED_FLESH_LOG = register(
		"stripped_flesh_log",
		new RotatedPillarBlock(
			properties(
				"stripped_flesh_log",
				BlockBehaviour.Properties.of()
					.strength(2.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_WOOD = register(
		"flesh_wood",
		new RotatedPillarBlock(
			properties(
				"flesh_wood",
				BlockBehaviour.Properties.of()
					.strength(2.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	public static final Block STRIPPED_FLESH_WOOD = register(
		"stripped_flesh_wood",
		new RotatedPillarBlock(
			properties(
				"stripped_flesh_wood",
				BlockBehaviour.Properties.of()
					.strength(2.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	/**
	 * Declared before the stairs because FLESH_STAIRS reads FLESH_PLANKS.defaultBlockState()
	 * during static initialization; if this field were moved below, that read would hit a null
	 * field and class loading would fail.
	 */
	public static final Block FLESH_PLANKS = register(
		"flesh_planks",
		BlockBehaviour.Properties.of()
			.strength(2.0F, 3.0F)
			.sound(SoundType.WART_BLOCK)
			.ignitedByLava()
	);
	/**
	 * Takes the planks' default state as its base state, but its own properties are repeated by
	 * hand, so both keep hardness 2 and resistance 3 only as long as they are edited together.
	 */
	public static final Block FLESH_STAIRS = register(
		"flesh_stairs",
		new StairBlock(
			FLESH_PLANKS.defaultBlockState(),
			properties(
				"flesh_stairs",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 3.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_SLAB = register(
		"flesh_slab",
		new SlabBlock(
			properties(
				"flesh_slab",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 3.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_FENCE = register(
		"flesh_fence",
		new FenceBlock(
			properties(
				"flesh_fence",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 3.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	/**
	 * Fence gates and signs take PlumanWoodTypes.FLESH, a wood type. Doors, trapdoors, buttons and
	 * pressure plates take FLESH_SET, the block set type their constructors require.
	 */
	public static final Block FLESH_FENCE_GATE = register(
		"flesh_fence_gate",
		new FenceGateBlock(
			PlumanWoodTypes.FLESH,
			properties(
				"flesh_fence_gate",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 3.0F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	/**
	 * noOcclusion keeps the door from hiding the faces of neighbouring blocks, because it does not
	 * fill its whole cell; the trapdoor below uses it for the same reason.
	 */
	public static final Block FLESH_DOOR = register(
		"flesh_door",
		new DoorBlock(
			PlumanWoodTypes.FLESH_SET,
			properties(
				"flesh_door",
				BlockBehaviour.Properties.of()
					.strength(3.0F)
					.sound(SoundType.WART_BLOCK)
					.noOcclusion()
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_TRAPDOOR = register(
		"flesh_trapdoor",
		new TrapDoorBlock(
			PlumanWoodTypes.FLESH_SET,
			properties(
				"flesh_trapdoor",
				BlockBehaviour.Properties.of()
					.strength(3.0F)
					.sound(SoundType.WART_BLOCK)
					.noOcclusion()
					.ignitedByLava()
			)
		)
	);
	/**
	 * The 30 is how many ticks the button stays pressed: at 20 game ticks per second that is 1.5
	 * seconds.
	 */
	public static final Block FLESH_BUTTON = register(
		"flesh_button",
		new ButtonBlock(
			PlumanWoodTypes.FLESH_SET,
			30,
			properties(
				"flesh_button",
				BlockBehaviour.Properties.of()
					.strength(0.5F)
					.sound(SoundType.WART_BLOCK)
					.noCollision()
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_PRESSURE_PLATE = register(
		"flesh_pressure_plate",
		new PressurePlateBlock(
			PlumanWoodTypes.FLESH_SET,
			properties(
				"flesh_pressure_plate",
				BlockBehaviour.Properties.of()
					.strength(0.5F)
					.sound(SoundType.WART_BLOCK)
					.noCollision()
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_SHELF = register(
		"flesh_shelf",
		new ShelfBlock(
			properties(
				"flesh_shelf",
				BlockBehaviour.Properties.of()
					.strength(1.5F)
					.sound(SoundType.WART_BLOCK)
					.ignitedByLava()
			)
		)
	);
	/**
	 * The four sign blocks share the FLESH wood type and identical properties; the standing, wall
	 * and hanging variants are separate blocks, each registered under its own path.
	 */
	public static final Block FLESH_SIGN = register(
		"flesh_sign",
		new StandingSignBlock(
			PlumanWoodTypes.FLESH,
			properties(
				"flesh_sign",
				BlockBehaviour.Properties.of()
					.strength(1.0F)
					.sound(SoundType.WART_BLOCK)
					.noCollision()
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_WALL_SIGN = register(
		"flesh_wall_sign",
		new WallSignBlock(
			PlumanWoodTypes.FLESH,
			properties(
				"flesh_wall_sign",
				BlockBehaviour.Properties.of()
					.strength(1.0F)
					.sound(SoundType.WART_BLOCK)
					.noCollision()
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_HANGING_SIGN = register(
		"flesh_hanging_sign",
		new CeilingHangingSignBlock(
			PlumanWoodTypes.FLESH,
			properties(
				"flesh_hanging_sign",
				BlockBehaviour.Properties.of()
					.strength(1.0F)
					.sound(SoundType.WART_BLOCK)
					.noCollision()
					.ignitedByLava()
			)
		)
	);
	public static final Block FLESH_WALL_HANGING_SIGN = register(
		"flesh_wall_hanging_sign",
		new WallHangingSignBlock(
			PlumanWoodTypes.FLESH,
			properties(
				"flesh_wall_hanging_sign",
				BlockBehaviour.Properties.of()
					.strength(1.0F)
					.sound(SoundType.WART_BLOCK)
					.noCollision()
					.ignitedByLava()
			)
		)
	);
	/**
	 * 0.01F and DRIPPING_HONEY are the leaves' particle chance and particle type. randomTicks is
	 * needed because leaf decay runs on random ticks.
	 */
	public static final Block FLESH_LEAVES = register(
		"flesh_leaves",
		new UntintedParticleLeavesBlock(
			0.01F,
			ParticleTypes.DRIPPING_HONEY,
			properties(
				"flesh_leaves",
				BlockBehaviour.Properties.of()
					.strength(0.2F)
					.randomTicks()
					.sound(SoundType.GRASS)
					.noOcclusion()
					.ignitedByLava()
			)
		)
	);
	/**
	 * randomTicks drives growth toward the tree given by PlumanWoodTypes.FLESH_TREE; with a
	 * strength of zero the sapling breaks instantly.
	 */
	public static final Block FLESH_SAPLING = register(
		"flesh_sapling",
		new SaplingBlock(
			PlumanWoodTypes.FLESH_TREE,
			properties(
				"flesh_sapling",
				BlockBehaviour.Properties.of()
					.noCollision()
					.randomTicks()
					.strength(0.0F)
					.sound(SoundType.GRASS)
			)
		)
	);
	/**
	 * Reads FLESH_SAPLING as the potted content, so it must stay declared below the sapling field.
	 */
	public static final Block POTTED_FLESH_SAPLING = register(
		"potted_flesh_sapling",
		new FlowerPotBlock(
			FLESH_SAPLING,
			properties(
				"potted_flesh_sapling",
				BlockBehaviour.Properties.of()
					.noOcclusion()
					.instabreak()
			)
		)
	);

	/**
	 * Cobblebone and its stair, slab and wall share hardness 2 and resistance 6. COBBLEBONE comes
	 * first because the stair reads its default state.
	 */
	public static final Block COBBLEBONE = register(
		"cobblebone",
		BlockBehaviour.Properties.of()
			.strength(2.0F, 6.0F)
			.sound(SoundType.BONE_BLOCK)
	);
	public static final Block COBBLEBONE_STAIRS = register(
		"cobblebone_stairs",
		new StairBlock(
			COBBLEBONE.defaultBlockState(),
			properties(
				"cobblebone_stairs",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 6.0F)
					.sound(SoundType.BONE_BLOCK)
			)
		)
	);
	public static final Block COBBLEBONE_SLAB = register(
		"cobblebone_slab",
		new SlabBlock(
			properties(
				"cobblebone_slab",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 6.0F)
					.sound(SoundType.BONE_BLOCK)
			)
		)
	);
	public static final Block COBBLEBONE_WALL = register(
		"cobblebone_wall",
		new WallBlock(
			properties(
				"cobblebone_wall",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 6.0F)
					.sound(SoundType.BONE_BLOCK)
			)
		)
	);
	public static final Block RIB_BONE = register(
		"rib_bone",
		BlockBehaviour.Properties.of()
			.strength(3.0F, 8.0F)
			.sound(SoundType.BONE_BLOCK)
	);
	/**
	 * lightLevel(state -> 11) gives every state of the block the same emission of 11; the other
	 * constant-light blocks below follow this pattern with their own values.
	 */
	public static final Block GLOWING_SAP = register(
		"glowing_sap",
		BlockBehaviour.Properties.of()
			.strength(0.5F, 0.5F)
			.sound(SoundType.SLIME_BLOCK)
			.lightLevel(state -> 11)
	);
	public static final Block TISSUE_MOUTH = register(
		"tissue_mouth",
		BlockBehaviour.Properties.of()
			.strength(1.5F, 4.0F)
			.sound(SoundType.FUNGUS)
	);
	public static final Block ORE_NODULE = register(
		"ore_nodule",
		BlockBehaviour.Properties.of()
			.strength(2.5F, 6.0F)
			.sound(SoundType.AMETHYST)
	);
	public static final Block STOMACH_CHEST = register(
		"stomach_chest",
		new StomachChestBlock(
			properties(
				"stomach_chest",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 5.0F)
					.sound(SoundType.WART_BLOCK)
			)
		)
	);
	/**
	 * Both crops use noCollision, randomTicks for growth and a hardness of 0.2; they differ only
	 * in their block class.
	 */
	public static final Block TOOL_SEED_CROP = register(
		"tool_seed_crop",
		new ToolSeedCropBlock(
			properties(
				"tool_seed_crop",
				BlockBehaviour.Properties.of()
					.noCollision()
					.randomTicks()
					.strength(0.2F)
					.sound(SoundType.CROP)
			)
		)
	);
	public static final Block POLYP_CROP = register(
		"polyp_crop",
		new PolypCropBlock(
			properties(
				"polyp_crop",
				BlockBehaviour.Properties.of()
					.noCollision()
					.randomTicks()
					.strength(0.2F)
					.sound(SoundType.CROP)
			)
		)
	);
	public static final Block ORGAN_LOOM = register(
		"organ_loom",
		BlockBehaviour.Properties.of()
			.strength(2.4F, 5.5F)
			.sound(SoundType.FUNGUS)
	);
	public static final Block HEART_ANCHOR = register(
		"heart_anchor",
		BlockBehaviour.Properties.of()
			.strength(3.5F, 9.0F)
			.sound(SoundType.WART_BLOCK)
			.lightLevel(state -> 7)
	);
	public static final Block BILE_GATE = register(
		"bile_gate",
		BlockBehaviour.Properties.of()
			.strength(3.2F, 8.0F)
			.sound(SoundType.WART_BLOCK)
			.lightLevel(state -> 8)
	);
	public static final Block SYNAPSE_GATE = register(
		"synapse_gate",
		BlockBehaviour.Properties.of()
			.strength(3.2F, 8.0F)
			.sound(SoundType.SCULK)
			.lightLevel(state -> 10)
	);
	/**
	 * noCollision together with zero strength lets entities pass through the thread and makes it
	 * break instantly.
	 */
	public static final Block NERVE_THREAD = register(
		"nerve_thread",
		new NerveThreadBlock(
			properties(
				"nerve_thread",
				BlockBehaviour.Properties.of()
					.noCollision()
					.strength(0.0F)
					.sound(SoundType.WOOL)
			)
		)
	);
	public static final Block MUSCLE_BOUNCE_BLOCK = register(
		"muscle_bounce_block",
		new MuscleBounceBlock(
			properties(
				"muscle_bounce_block",
				BlockBehaviour.Properties.of()
					.strength(1.8F, 4.0F)
					.sound(SoundType.SLIME_BLOCK)
			)
		)
	);
	/**
	 * Replaceable and without collision like BLOOD, so placing a block into its space replaces it;
	 * it emits light level 5.
	 */
	public static final Block LUNG_DRAFT = register(
		"lung_draft",
		new LungDraftBlock(
			properties(
				"lung_draft",
				BlockBehaviour.Properties.of()
					.replaceable()
					.noCollision()
					.strength(0.0F)
					.sound(SoundType.HONEY_BLOCK)
					.lightLevel(state -> 5)
			)
		)
	);
	/**
	 * Light depends on state: the lambda reads HeartbeatNodeBlock.POWERED, giving 10 when powered
	 * and 3 otherwise. Every state of this block must therefore carry that property, or getValue
	 * throws.
	 */
	public static final Block HEARTBEAT_NODE = register(
		"heartbeat_node",
		new HeartbeatNodeBlock(
			properties(
				"heartbeat_node",
				BlockBehaviour.Properties.of()
					.strength(2.0F, 4.5F)
					.sound(SoundType.SCULK)
					.lightLevel(state -> state.getValue(HeartbeatNodeBlock.POWERED) ? 10 : 3)
			)
		)
	);
	public static final Block MUSCLE_PISTON = register(
		"muscle_piston",
		new MusclePistonBlock(
			properties(
				"muscle_piston",
				BlockBehaviour.Properties.of()
					.strength(2.6F, 6.0F)
					.sound(SoundType.WART_BLOCK)
			)
		)
	);
	public static final Block PHEROMONE_BEACON = register(
		"pheromone_beacon",
		new PheromoneBeaconBlock(
			properties(
				"pheromone_beacon",
				BlockBehaviour.Properties.of()
					.strength(3.0F, 7.0F)
					.sound(SoundType.FUNGUS)
					.lightLevel(state -> 9)
			)
		)
	);

	/**
	 * Private constructor, because the class only holds static registrations.
	 */
	private PlumanBlocks() {
	}

	/**
	 * Does no work of its own beyond logging. Calling it from mod setup forces this class to
	 * initialize, and that initialization is what registers every field above, so it must run
	 * before anything looks these blocks up in the registry.
	 */
	public static void register() {
		PlumanMod.LOGGER.debug("Registered Pluman living blocks");
	}

	/**
	 * Overload for plain blocks. It builds the key once, sets it as the id on the properties and
	 * wraps them in a PlumanReactiveBlock, so callers never construct the block themselves. It
	 * returns the block that Registry.register stored.
	 */
	private static Block register(String path, BlockBehaviour.Properties properties) {
		ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, PlumanMod.id(path));
		return Registry.register(
			BuiltInRegistries.BLOCK,
			key,
			new PlumanReactiveBlock(properties.setId(key))
		);
	}

	/**
	 * Overload for pre-built blocks. The caller must already have set the id, normally through
	 * properties() with the same path, so that the id inside the block matches the key built here.
	 */
	private static Block register(String path, Block block) {
		return Registry.register(
			BuiltInRegistries.BLOCK,
			ResourceKey.create(Registries.BLOCK, PlumanMod.id(path)),
			block
		);
	}

	/**
	 * Builds the same key as the register overloads and attaches it to the given properties.
	 * Passing a path that differs from the one given to register would leave the block's id and
	 * its registry key out of agreement.
	 */
	private static BlockBehaviour.Properties properties(String path, BlockBehaviour.Properties properties) {
		return properties.setId(ResourceKey.create(Registries.BLOCK, PlumanMod.id(path)));
	}
}
