/*
 * Creates and registers every item of the mod in the game's item registry, holding each registered
 * instance in a public constant. Registration runs in the static initializer, in field order, as
 * soon as the class is first touched; the empty register() method exists so a caller can force
 * that moment explicitly. Plain block items go through the two registerBlockItem overloads, while
 * buckets, signs, tools, boats, food and loose materials build their properties by hand. Every
 * path funnels into register(), which derives the registry key from the same path string passed to
 * setId. creativeTabItems() then exposes a hand-ordered selection of these constants for a
 * creative tab.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.item.BreathGliderItem;
import com.nordevex.pluman.item.LivingBoatItem;
import com.nordevex.pluman.item.PlumanTooltipBlockItem;
import com.nordevex.pluman.item.PlumanTooltipItem;
import com.nordevex.pluman.item.ScabPlasterItem;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Unit;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public final class PlumanItems {
	/**
	 * Repair ingredients for both living tools come from this item tag, so the accepted items are
	 * chosen by tag data rather than by code. It must stay above the two materials, since static
	 * fields initialize in textual order.
	 */
	private static final TagKey<Item> LIVING_TOOL_REPAIR_MATERIALS = TagKey.create(Registries.ITEM, PlumanMod.id("living_tool_repair_materials"));
	/**
	 * Arguments are the blocks the tool cannot drop from (the iron-tier tag, so it mines like
	 * iron), durability 420, mining speed 6.5, attack damage bonus 2.0 and enchantability 16. The
	 * pick material differs only in durability 520 and speed 7.0.
	 */
	private static final ToolMaterial LIVING_BLADE_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 420, 6.5F, 2.0F, 16, LIVING_TOOL_REPAIR_MATERIALS);
	private static final ToolMaterial LIVING_PICK_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL, 520, 7.0F, 2.0F, 16, LIVING_TOOL_REPAIR_MATERIALS);

	/**
	 * Reading PlumanFluids.BLOOD here, like the PlumanBlocks references below, initializes those
	 * classes first if they have not run yet. craftRemainder leaves an empty bucket in the grid
	 * when the blood bucket is consumed by a recipe.
	 */
	public static final Item BLOOD_BUCKET = register("blood_bucket", new BucketItem(PlumanFluids.BLOOD, new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET).setId(itemKey("blood_bucket"))));
	public static final Item LIVING_FLESH = registerBlockItem("living_flesh", PlumanBlocks.LIVING_FLESH);
	public static final Item FLESH_LOG = registerBlockItem("flesh_log", PlumanBlocks.FLESH_LOG);
	public static final Item STRIPPED_FLESH_LOG = registerBlockItem("stripped_flesh_log", PlumanBlocks.STRIPPED_FLESH_LOG);
	public static final Item FLESH_WOOD = registerBlockItem("flesh_wood", PlumanBlocks.FLESH_WOOD);
	public static final Item STRIPPED_FLESH_WOOD = registerBlockItem("stripped_flesh_wood", PlumanBlocks.STRIPPED_FLESH_WOOD);
	/**
	 * The three-argument overload turns this into a tooltip-carrying block item; the string is the
	 * translation key it shows.
	 */
	public static final Item FLESH_PLANKS = registerBlockItem("flesh_planks", PlumanBlocks.FLESH_PLANKS, "tooltip.pluman.flesh_planks");
	public static final Item FLESH_STAIRS = registerBlockItem("flesh_stairs", PlumanBlocks.FLESH_STAIRS);
	public static final Item FLESH_SLAB = registerBlockItem("flesh_slab", PlumanBlocks.FLESH_SLAB);
	public static final Item FLESH_FENCE = registerBlockItem("flesh_fence", PlumanBlocks.FLESH_FENCE);
	public static final Item FLESH_FENCE_GATE = registerBlockItem("flesh_fence_gate", PlumanBlocks.FLESH_FENCE_GATE);
	public static final Item FLESH_DOOR = registerBlockItem("flesh_door", PlumanBlocks.FLESH_DOOR);
	public static final Item FLESH_TRAPDOOR = registerBlockItem("flesh_trapdoor", PlumanBlocks.FLESH_TRAPDOOR);
	public static final Item FLESH_BUTTON = registerBlockItem("flesh_button", PlumanBlocks.FLESH_BUTTON);
	public static final Item FLESH_PRESSURE_PLATE = registerBlockItem("flesh_pressure_plate", PlumanBlocks.FLESH_PRESSURE_PLATE);
	public static final Item FLESH_SHELF = registerBlockItem("flesh_shelf", PlumanBlocks.FLESH_SHELF);
	/**
	 * SignItem takes both the standing and the wall variant so the placed block follows the
	 * clicked face; stack size 16 is set by hand because these are built outside
	 * registerBlockItem.
	 */
	public static final Item FLESH_SIGN = register("flesh_sign", new SignItem(PlumanBlocks.FLESH_SIGN, PlumanBlocks.FLESH_WALL_SIGN, new Item.Properties().stacksTo(16).useBlockDescriptionPrefix().setId(itemKey("flesh_sign"))));
	public static final Item FLESH_HANGING_SIGN = register("flesh_hanging_sign", new HangingSignItem(PlumanBlocks.FLESH_HANGING_SIGN, PlumanBlocks.FLESH_WALL_HANGING_SIGN, new Item.Properties().stacksTo(16).useBlockDescriptionPrefix().setId(itemKey("flesh_hanging_sign"))));
	public static final Item FLESH_LEAVES = registerBlockItem("flesh_leaves", PlumanBlocks.FLESH_LEAVES);
	public static final Item FLESH_SAPLING = registerBlockItem("flesh_sapling", PlumanBlocks.FLESH_SAPLING);
	public static final Item COBBLEBONE = registerBlockItem("cobblebone", PlumanBlocks.COBBLEBONE, "tooltip.pluman.cobblebone");
	public static final Item COBBLEBONE_STAIRS = registerBlockItem("cobblebone_stairs", PlumanBlocks.COBBLEBONE_STAIRS);
	public static final Item COBBLEBONE_SLAB = registerBlockItem("cobblebone_slab", PlumanBlocks.COBBLEBONE_SLAB);
	public static final Item COBBLEBONE_WALL = registerBlockItem("cobblebone_wall", PlumanBlocks.COBBLEBONE_WALL);
	public static final Item RIB_BONE = registerBlockItem("rib_bone", PlumanBlocks.RIB_BONE);
	public static final Item GLOWING_SAP = registerBlockItem("glowing_sap", PlumanBlocks.GLOWING_SAP);
	public static final Item TISSUE_MOUTH = registerBlockItem("tissue_mouth", PlumanBlocks.TISSUE_MOUTH, "tooltip.pluman.tissue_mouth");
	public static final Item ORE_NODULE = registerBlockItem("ore_nodule", PlumanBlocks.ORE_NODULE, "tooltip.pluman.ore_nodule");
	public static final Item STOMACH_CHEST = registerBlockItem("stomach_chest", PlumanBlocks.STOMACH_CHEST);
	public static final Item TOOL_SEED_CROP = registerBlockItem("tool_seed_crop", PlumanBlocks.TOOL_SEED_CROP);
	public static final Item POLYP_CROP = registerBlockItem("polyp_crop", PlumanBlocks.POLYP_CROP);
	public static final Item ORGAN_LOOM = registerBlockItem("organ_loom", PlumanBlocks.ORGAN_LOOM, "tooltip.pluman.organ_loom");
	public static final Item HEART_ANCHOR = registerBlockItem("heart_anchor", PlumanBlocks.HEART_ANCHOR, "tooltip.pluman.heart_anchor");
	public static final Item BILE_GATE = registerBlockItem("bile_gate", PlumanBlocks.BILE_GATE);
	public static final Item SYNAPSE_GATE = registerBlockItem("synapse_gate", PlumanBlocks.SYNAPSE_GATE);
	public static final Item NERVE_THREAD = registerBlockItem("nerve_thread", PlumanBlocks.NERVE_THREAD);
	public static final Item MUSCLE_BOUNCE_BLOCK = registerBlockItem("muscle_bounce_block", PlumanBlocks.MUSCLE_BOUNCE_BLOCK);
	public static final Item LUNG_DRAFT = registerBlockItem("lung_draft", PlumanBlocks.LUNG_DRAFT);
	public static final Item HEARTBEAT_NODE = registerBlockItem("heartbeat_node", PlumanBlocks.HEARTBEAT_NODE);
	public static final Item MUSCLE_PISTON = registerBlockItem("muscle_piston", PlumanBlocks.MUSCLE_PISTON);
	public static final Item PHEROMONE_BEACON = registerBlockItem("pheromone_beacon", PlumanBlocks.PHEROMONE_BEACON);
	/**
	 * A second item that places the same crop block as TOOL_SEED_CROP, but without
	 * useBlockDescriptionPrefix, so its name comes from its own item id rather than from the
	 * block.
	 */
	public static final Item TOOL_SEED = register("tool_seed", new BlockItem(PlumanBlocks.TOOL_SEED_CROP, new Item.Properties().stacksTo(16).setId(itemKey("tool_seed"))));
	/**
	 * The sword helper adds 3.0 attack damage on top of the material bonus and sets attack speed
	 * to -2.4; the pickaxe below uses 1.0 and -2.8.
	 */
	public static final Item LIVING_BLADE = register("living_blade", new Item(new Item.Properties().sword(LIVING_BLADE_MATERIAL, 3.0F, -2.4F).setId(itemKey("living_blade"))));
	public static final Item LIVING_PICK = register("living_pick", new Item(new Item.Properties().pickaxe(LIVING_PICK_MATERIAL, 1.0F, -2.8F).setId(itemKey("living_pick"))));
	public static final Item SYMBIOTIC_SPORE = register("symbiotic_spore", new Item(new Item.Properties().stacksTo(32).setId(itemKey("symbiotic_spore"))));
	public static final Item MARROW_SHARD = register("marrow_shard", new Item(new Item.Properties().stacksTo(64).setId(itemKey("marrow_shard"))));
	public static final Item SAP_VIAL = register("sap_vial", new Item(new Item.Properties().stacksTo(16).setId(itemKey("sap_vial"))));
	public static final Item HEART_SEED = register("heart_seed", new Item(new Item.Properties().stacksTo(16).setId(itemKey("heart_seed"))));
	public static final Item IMMUNE_RESIN = register("immune_resin", new Item(new Item.Properties().stacksTo(32).setId(itemKey("immune_resin"))));
	public static final Item BILE_GLAND = register("bile_gland", new Item(new Item.Properties().stacksTo(16).setId(itemKey("bile_gland"))));
	public static final Item SYNAPSE_LENS = register("synapse_lens", new Item(new Item.Properties().stacksTo(16).setId(itemKey("synapse_lens"))));
	public static final Item ORGAN_CORE = register("organ_core", new Item(new Item.Properties().stacksTo(8).setId(itemKey("organ_core"))));
	/**
	 * The boat items take the entity type to spawn, so the living, flesh and chest variants share
	 * one item class and differ only in that type.
	 */
	public static final Item LIVING_BOAT = register("living_boat", new LivingBoatItem(PlumanEntities.LIVING_BOAT, new Item.Properties().stacksTo(1).setId(itemKey("living_boat"))));
	/**
	 * Durability 432, equippable in the chest slot, and the GLIDER data component is what lets the
	 * worn item glide; without that component it would only be wearable.
	 */
	public static final Item BREATH_GLIDER = register("breath_glider", new BreathGliderItem(new Item.Properties().durability(432).equippable(EquipmentSlot.CHEST).component(DataComponents.GLIDER, Unit.INSTANCE).setId(itemKey("breath_glider"))));
	public static final Item POLYP_SEED = register("polyp_seed", new BlockItem(PlumanBlocks.POLYP_CROP, new Item.Properties().stacksTo(64).setId(itemKey("polyp_seed"))));
	/**
	 * The builder derives saturation as nutrition times modifier times two: 4 × 0.35 × 2 = 2.8. No
	 * stacksTo call, so the default stack size applies.
	 */
	public static final Item EDIBLE_POLYP = register("edible_polyp", new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.35F).build()).setId(itemKey("edible_polyp"))));
	public static final Item SCAB_PLASTER = register("scab_plaster", new ScabPlasterItem(new Item.Properties().stacksTo(32).setId(itemKey("scab_plaster"))));
	/**
	 * Built by hand instead of through registerBlockItem because it is not a block item; the
	 * tooltip key is passed straight to the item class.
	 */
	public static final Item TENDON_ROD = register("tendon_rod", new PlumanTooltipItem(new Item.Properties().stacksTo(64).setId(itemKey("tendon_rod")), "tooltip.pluman.tendon_rod"));
	public static final Item FLESH_BOAT = register("flesh_boat", new LivingBoatItem(PlumanEntities.FLESH_BOAT, new Item.Properties().stacksTo(1).setId(itemKey("flesh_boat"))));
	public static final Item FLESH_CHEST_BOAT = register("flesh_chest_boat", new LivingBoatItem(PlumanEntities.FLESH_CHEST_BOAT, new Item.Properties().stacksTo(1).setId(itemKey("flesh_chest_boat"))));
	public static final Item COAL_CLOT = register("coal_clot", new Item(new Item.Properties().stacksTo(64).setId(itemKey("coal_clot"))));
	public static final Item CHARRED_FLESH = register("charred_flesh", new Item(new Item.Properties().stacksTo(64).setId(itemKey("charred_flesh"))));
	public static final Item RAW_BLOOD_IRON = register("raw_blood_iron", new Item(new Item.Properties().stacksTo(64).setId(itemKey("raw_blood_iron"))));
	public static final Item BLOOD_IRON_INGOT = register("blood_iron_ingot", new Item(new Item.Properties().stacksTo(64).setId(itemKey("blood_iron_ingot"))));
	public static final Item DIAMOND_CYST = register("diamond_cyst", new Item(new Item.Properties().stacksTo(64).setId(itemKey("diamond_cyst"))));
	public static final Item HARDENED_BILE_SCRAP = register("hardened_bile_scrap", new Item(new Item.Properties().stacksTo(64).setId(itemKey("hardened_bile_scrap"))));
	public static final Item HEARTBOUND_INGOT = register("heartbound_ingot", new Item(new Item.Properties().stacksTo(64).setId(itemKey("heartbound_ingot"))));

	private PlumanItems() {
	}

	/**
	 * Calling this static method triggers class initialization, which performs every registration
	 * above; the log line itself does nothing else.
	 */
	public static void register() {
		PlumanMod.LOGGER.debug("Registered Pluman living items");
	}

	/**
	 * Builds a fresh array on each call, and its order is the display order. An item registered
	 * above shows up here only when added to this list by hand; crop blocks are included through
	 * their block-item fields.
	 */
	public static ItemLike[] creativeTabItems() {
		return new ItemLike[] {
			BLOOD_BUCKET,
			LIVING_FLESH, FLESH_LOG, STRIPPED_FLESH_LOG, FLESH_WOOD, STRIPPED_FLESH_WOOD, FLESH_PLANKS,
			FLESH_STAIRS, FLESH_SLAB, FLESH_FENCE, FLESH_FENCE_GATE, FLESH_DOOR, FLESH_TRAPDOOR,
			FLESH_BUTTON, FLESH_PRESSURE_PLATE, FLESH_SHELF, FLESH_SIGN, FLESH_HANGING_SIGN,
			FLESH_LEAVES, FLESH_SAPLING,
			COBBLEBONE, COBBLEBONE_STAIRS, COBBLEBONE_SLAB, COBBLEBONE_WALL,
			RIB_BONE, GLOWING_SAP, TISSUE_MOUTH, ORE_NODULE, STOMACH_CHEST,
			TOOL_SEED_CROP, POLYP_CROP,
			ORGAN_LOOM, HEART_ANCHOR, BILE_GATE, SYNAPSE_GATE, NERVE_THREAD, MUSCLE_BOUNCE_BLOCK,
			LUNG_DRAFT, HEARTBEAT_NODE, MUSCLE_PISTON, PHEROMONE_BEACON,
			TOOL_SEED, LIVING_BLADE, LIVING_PICK, LIVING_BOAT, FLESH_BOAT, FLESH_CHEST_BOAT, BREATH_GLIDER, POLYP_SEED, EDIBLE_POLYP, SCAB_PLASTER, TENDON_ROD,
			COAL_CLOT, CHARRED_FLESH, RAW_BLOOD_IRON, BLOOD_IRON_INGOT, DIAMOND_CYST, HARDENED_BILE_SCRAP, HEARTBOUND_INGOT,
			SYMBIOTIC_SPORE, MARROW_SHARD, SAP_VIAL, HEART_SEED, IMMUNE_RESIN, BILE_GLAND, SYNAPSE_LENS, ORGAN_CORE
		};
	}

	/**
	 * Package-private so other registry classes can build the same kind of key. The path must
	 * match the one given to register, or the id set on the properties and the registry entry
	 * would differ.
	 */
	static ResourceKey<Item> itemKey(String path) {
		return ResourceKey.create(Registries.ITEM, PlumanMod.id(path));
	}

	/**
	 * useBlockDescriptionPrefix makes the item reuse the block's translated name; the id is set
	 * from the same path that register uses for the key.
	 */
	private static Item registerBlockItem(String path, Block block) {
		return register(path, new BlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(itemKey(path))));
	}

	private static Item registerBlockItem(String path, Block block, String tooltipKey) {
		return register(path, new PlumanTooltipBlockItem(block, new Item.Properties().useBlockDescriptionPrefix().setId(itemKey(path)), tooltipKey));
	}

	/**
	 * Registry.register returns the item it stored, which is why every constant above holds the
	 * registered instance.
	 */
	private static Item register(String path, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, itemKey(path), item);
	}
}
