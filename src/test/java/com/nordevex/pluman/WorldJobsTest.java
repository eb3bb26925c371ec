/*
 * Integration tests that drive the mod through a PlumanHost fixture by placing blocks, holding
 * items, using them on blocks and ticking, then read block states, block entities and the shared
 * PlumanWorldState back. The save test also rebuilds a server from saveEverything output to check
 * what persists. Private helpers after each test set up the scene and bundle several readings into
 * one list, so one assertEquals covers them all. JUnit Jupiter makes a new instance per test
 * method, so each test starts with its own host.
 */
package com.nordevex.pluman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordevex.pluman.block.HeartbeatNodeBlock;
import com.nordevex.pluman.block.entity.PheromoneBeaconBlockEntity;
import com.nordevex.pluman.block.entity.StomachChestBlockEntity;
import com.nordevex.pluman.core.LivingStorage;
import com.nordevex.pluman.core.PlumanHeartbeat;
import com.nordevex.pluman.core.PlumanWorldState;
import com.nordevex.pluman.core.RegionKey;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanCreativeTabs;
import com.nordevex.pluman.registry.PlumanFluids;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanRuntime;
import com.nordevex.pluman.registry.PlumanWorldgenFeatures;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import org.junit.jupiter.api.Test;

class WorldJobsTest {
    /**
     * A fresh host per test instance keeps placed blocks, ticks and world state from leaking
     * between tests.
     */
    private final PlumanHost host = new PlumanHost();

    @Test
    void planetStateAndBlockEntitiesSurviveSaveAndLoad() {
        // The beacon and the chest sit two blocks apart so their block entities can be read back
        // separately after the reload.
        BlockPos beacon = new BlockPos(0, 64, 0), chest = new BlockPos(2, 64, 0);
        host.place(beacon, PlumanBlocks.PHEROMONE_BEACON);
        host.place(chest, PlumanBlocks.STOMACH_CHEST);
        // Using a heart seed on the beacon is expected to leave it with 1800 fuel ticks, which is
        // checked on the reloaded world.
        host.hold(PlumanItems.HEART_SEED, 1);
        host.use(beacon);
        // The sap vial fed to the chest is what keeps its storage from turning hungry after 500
        // unfed ticks later on; CoreRulesTest shows a storage given no food turns hungry after
        // 500.
        host.hold(PlumanItems.SAP_VIAL, 1);
        host.use(chest);
        host.place(new BlockPos(100, 64, 0), PlumanBlocks.RIB_BONE);
        // The explosion and the antibody note below feed the expected anger 32, trust 4, stress 28
        // and reputation -5 checked after the reload.
        host.overworld.explode(host.player, 100.5, 64.5, 0.5, 8.0F);
        RegionKey region = new RegionKey("minecraft:overworld", 0, 0);
        // Eight antibodies recorded at tick 5000; both checks after the reload expect zero allowed
        // spawns, at 5100 and at 9000, so this record has to survive saving.
        host.state().noteAntibodiesSpawned(region, 8, 5000L);

        // Building a new server from the saved data stands in for a restart; everything asserted
        // after this reads from the loaded server only.
        MinecraftServer loaded = new MinecraftServer(host.server.saveEverything());
        PlumanWorldState state = PlumanRuntime.state(loaded);
        // Requiring a different instance makes the equality checks below prove persistence instead
        // of comparing the same object with itself.
        assertNotSame(host.state(), state);
        // Overworld, Nether and End must all resolve to the one state object of the loaded server.
        assertSame(state, PlumanRuntime.state(loaded.getLevel(Level.NETHER)));
        assertSame(state, PlumanRuntime.state(loaded.getLevel(Level.END)));
        assertEquals(List.of(32, 4, 28, -5), List.of(state.globalAnger(), state.globalTrust(), state.regionalStress(region), state.playerReputation(host.player.getUUID())));
        assertEquals(0, state.allowedAntibodySpawns(region, 5100L));
        assertEquals(0, state.allowedAntibodySpawns(region, 9000L));
        assertEquals(2, state.queuedEvents().size());
        // The events must match in content and order, not just count.
        assertEquals(host.state().queuedEvents(), state.queuedEvents());

        assertEquals(1800, ((PheromoneBeaconBlockEntity) loaded.overworld().getBlockEntity(beacon)).fuelTicks());
        LivingStorage storage = ((StomachChestBlockEntity) loaded.overworld().getBlockEntity(chest)).storage();
        storage.tickWithoutFood(500);
        assertFalse(storage.isHungry());
    }

    @Test
    void heartbeatNodePulsesWithAFallingSignal() {
        BlockPos pos = new BlockPos(0, 64, 0);
        host.place(pos, PlumanBlocks.HEARTBEAT_NODE);
        // One tick runs before the loop so the phase is read after the node has been ticked at
        // least once.
        host.tick(1);
        while (PlumanHeartbeat.phase(PlumanRuntime.logicalTick()) != 1) {
            host.tick(1);
        }
        // Signal 15 here and 4 eleven ticks later match PlumanHeartbeat.signalStrength for phases
        // 0 and 11, one behind the phase the loop stopped on.
        assertNode(pos, true, 10, 15);
        // The neighbour update count is taken after the pulse has begun, so only updates made from
        // here on are compared at the end.
        int updates = Collections.frequency(host.overworld.neighbourUpdates(), pos);
        host.tick(11);
        assertNode(pos, true, 10, 4);
        host.tick(1);
        // One tick later the node is unpowered with light 3 and signal 0, the value signalStrength
        // gives for phase 12.
        assertNode(pos, false, 3, 0);
        host.tick(60);
        // Over the 72 ticks since the count was taken, exactly 12 more neighbour updates are
        // expected at the node.
        assertEquals(updates + 12, Collections.frequency(host.overworld.neighbourUpdates(), pos));
    }

    /**
     * Checks the POWERED property, light emission and the redstone signal read from the north
     * face; the node must report itself a signal source whether powered or not.
     */
    private void assertNode(BlockPos pos, boolean powered, int light, int signal) {
        BlockState state = host.overworld.getBlockState(pos);
        assertEquals(powered, state.getValue(HeartbeatNodeBlock.POWERED));
        assertEquals(light, state.getLightEmission());
        assertTrue(state.isSignalSource());
        assertEquals(signal, state.getSignal(host.overworld, pos, Direction.NORTH));
    }

    @Test
    void muscleBounceBlockThrowsBackWithoutFallDamage() {
        host.place(new BlockPos(0, 63, 0), PlumanBlocks.MUSCLE_BOUNCE_BLOCK);
        host.place(new BlockPos(5, 63, 0), Blocks.STONE);
        // The bounce block keeps full health and turns the -1.5 fall into +1.5 upward; stone costs
        // 7 health for the same fall and leaves no vertical speed.
        assertEquals(List.of(20.0F, 1.5D), land(0));
        assertEquals(List.of(13.0F, 0.0D), land(5));
    }

    /**
     * Resets the player to full health, stands it over the block at x with a downward speed of 1.5
     * and a 10-block fall distance, lands it, and returns [health, vertical speed].
     */
    private List<Object> land(int x) {
        host.player.setHealth(20.0F);
        host.player.setPos(x + 0.5D, 64.0D, 0.5D);
        host.player.setDeltaMovement(0.0D, -1.5D, 0.0D);
        host.player.fallDistance = 10.0D;
        host.player.landOnBlock();
        return List.of(host.player.getHealth(), host.player.getDeltaMovement().y);
    }

    @Test
    void bloodFluidBlockAndBucket() {
        // The source and flowing forms must count as the same fluid, share the blood bucket and
        // turn into the blood block.
        assertTrue(PlumanFluids.BLOOD.defaultFluidState().isSource());
        assertFalse(PlumanFluids.FLOWING_BLOOD.defaultFluidState().isSource());
        assertTrue(PlumanFluids.FLOWING_BLOOD.isSame(PlumanFluids.BLOOD));
        assertEquals(PlumanItems.BLOOD_BUCKET, PlumanFluids.FLOWING_BLOOD.getBucket());
        assertEquals(PlumanBlocks.BLOOD.defaultBlockState(), PlumanFluids.FLOWING_BLOOD.defaultFluidState().createLegacyBlock());

        BlockPos ground = new BlockPos(0, 63, 0), above = ground.above();
        host.place(ground, Blocks.STONE);
        // Plain air above stone is not a Pluman context; after the bucket empties blood there, the
        // same spot is one.
        assertFalse(PlumanRuntime.isPlumanContext(host.overworld, above));
        host.hold(PlumanItems.BLOOD_BUCKET, 1);
        // Using the bucket on the ground fills the block above and leaves an empty vanilla bucket
        // in the main hand.
        host.use(ground);
        assertTrue(host.overworld.getBlockState(above).is(PlumanBlocks.BLOOD));
        assertTrue(host.overworld.getBlockState(above).getFluidState().is(PlumanFluids.BLOOD));
        assertTrue(host.player.getItemInHand(InteractionHand.MAIN_HAND).is(Items.BUCKET));
        assertTrue(PlumanRuntime.isPlumanContext(host.overworld, above));
    }

    @Test
    void cropsNeedTheirSoilAndFeaturesPlaceAtTheSurface() {
        // Polyp seeds take only on rib bone and tool seeds only on glowing sap; stone takes
        // neither.
        assertFalse(plant(0, Blocks.STONE, PlumanItems.POLYP_SEED));
        assertFalse(plant(1, PlumanBlocks.GLOWING_SAP, PlumanItems.POLYP_SEED));
        assertTrue(plant(2, PlumanBlocks.RIB_BONE, PlumanItems.POLYP_SEED));
        assertFalse(plant(3, Blocks.STONE, PlumanItems.TOOL_SEED));
        assertTrue(plant(4, PlumanBlocks.GLOWING_SAP, PlumanItems.TOOL_SEED));
        // Replacing the rib bone under the polyp planted at x 2 with stone must leave the crop
        // unable to survive.
        host.place(new BlockPos(2, 63, 0), Blocks.STONE);
        assertFalse(host.overworld.getBlockState(new BlockPos(2, 64, 0)).canSurvive(host.overworld, new BlockPos(2, 64, 0)));

        floor(100, Blocks.STONE);
        // The feature starts at y 90 and must find the stone floor; 13 blood blocks at y 64 and 39
        // living flesh across y 63 and 64 are expected in the 17 by 17 area.
        assertTrue(place(PlumanWorldgenFeatures.BLOODSTREAM_RIVERS, 100));
        assertEquals(13, count(92, 108, 64, PlumanBlocks.BLOOD));
        assertEquals(26 + 13, count(92, 108, 64, PlumanBlocks.LIVING_FLESH) + count(92, 108, 63, PlumanBlocks.LIVING_FLESH));

        floor(200, Blocks.STONE);
        assertTrue(place(PlumanWorldgenFeatures.LUNG_DRAFTS, 200));
        // Lung drafts put glowing sap into the floor and stack a column of 4 to 8 lung draft
        // blocks above it.
        assertTrue(host.overworld.getBlockState(new BlockPos(200, 63, 0)).is(PlumanBlocks.GLOWING_SAP));
        int column = 0;
        while (host.overworld.getBlockState(new BlockPos(200, 64 + column, 0)).is(PlumanBlocks.LUNG_DRAFT)) {
            column++;
        }
        assertTrue(column >= 4 && column <= 8);

        floor(300, Blocks.STONE);
        // A strip of living flesh at x 297 to 299, z -3 to 3 is laid so the polyp feature has only
        // that strip to grow on.
        for (int x = 297; x < 300; x++) {
            for (int z = -3; z <= 3; z++) {
                host.place(new BlockPos(x, 63, z), PlumanBlocks.LIVING_FLESH);
            }
        }
        assertTrue(place(PlumanWorldgenFeatures.POLYP_PATCHES, 300));
        assertTrue(count(297, 299, 64, PlumanBlocks.POLYP_CROP) > 0);
        // Equal counts over the strip and over the whole floor mean no polyp crop grew outside the
        // flesh.
        assertEquals(count(297, 299, 64, PlumanBlocks.POLYP_CROP), count(292, 308, 64, PlumanBlocks.POLYP_CROP));
    }

    /**
     * Plants the seed on freshly placed soil at y 63 and returns true when anything now occupies y
     * 64.
     */
    private boolean plant(int x, Block soil, Item seed) {
        host.place(new BlockPos(x, 63, 0), soil);
        host.hold(seed, 1);
        host.use(new BlockPos(x, 63, 0));
        return !host.overworld.isEmptyBlock(new BlockPos(x, 64, 0));
    }

    /**
     * Lays a 17 by 17 square at y 63 centred on centerX, with z from -8 to 8.
     */
    private void floor(int centerX, Block block) {
        for (int x = centerX - 8; x <= centerX + 8; x++) {
            for (int z = -8; z <= 8; z++) {
                host.place(new BlockPos(x, 63, z), block);
            }
        }
    }

    /**
     * A fixed seed of 7 makes each feature's random choices repeat between runs; the origin at y
     * 90 lies well above the floor.
     */
    private boolean place(Feature<NoneFeatureConfiguration> feature, int x) {
        return feature.place(new FeaturePlaceContext<>(host.overworld, RandomSource.create(7L), new BlockPos(x, 90, 0), NoneFeatureConfiguration.INSTANCE));
    }

    /**
     * Counts matching blocks over the inclusive x range and z -8 to 8, the same z span the floor
     * covers.
     */
    private int count(int fromX, int toX, int y, Block block) {
        int found = 0;
        for (int x = fromX; x <= toX; x++) {
            for (int z = -8; z <= 8; z++) {
                found += host.overworld.getBlockState(new BlockPos(x, y, z)).is(block) ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    void tooltipItemsShowTheirTranslatedLine() {
        // Each tooltip has two lines, the item name followed by its description.
        assertEquals(List.of("Tendon Rod", "A sinew rod. Burns briefly as fuel."), tooltip(PlumanItems.TENDON_ROD));
        assertEquals(List.of("Flesh Planks", "Living timber. Burns like wood."), tooltip(PlumanItems.FLESH_PLANKS));
    }

    private List<String> tooltip(Item item) {
        return new ItemStack(item).getTooltipLines(Item.TooltipContext.EMPTY, host.player, TooltipFlag.NORMAL).stream().map(line -> line.getString()).toList();
    }

    @Test
    void creativeTabListsItsItemsInOrder() {
        CreativeModeTab tab = PlumanCreativeTabs.PLUMAN_TAB;
        // Building the contents fills the display items that the last assertion reads.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals("Pluman", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(PlumanItems.SYMBIOTIC_SPORE));
        // The tab must list exactly the items of creativeTabItems, in the same order.
        assertEquals(Arrays.stream(PlumanItems.creativeTabItems()).map(ItemLike::asItem).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }
}
