/*
 * Drives the mod's server-side behaviour on a fresh host through real block breaking, explosions,
 * item use and ticking. It then checks the world state, player effects, chat messages, recorded
 * sounds and world contents. Small helpers raise anger through TNT mining records, read reputation
 * and the last chat line, test sounds and block states, and find dropped items. Several checks
 * depend on timing, so tests advance the server to a known point in a weather or beacon interval
 * before acting. Two tests read reputation under fixed UUIDs, for a null-igniter explosion and for
 * the beacon's own pulse.
 */
package com.nordevex.pluman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordevex.pluman.block.entity.PheromoneBeaconBlockEntity;
import com.nordevex.pluman.block.entity.StomachChestBlockEntity;
import com.nordevex.pluman.core.MiningAction;
import com.nordevex.pluman.core.PlumanEvent;
import com.nordevex.pluman.core.RegionKey;
import com.nordevex.pluman.core.RestorationAction;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanEntities;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanRuntime;
import com.nordevex.pluman.registry.PlumanSoundEvents;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ServerJobsTest {
    /**
     * Region (0,0) of the overworld, which holds every position the tests use near the origin.
     */
    private static final RegionKey REGION = new RegionKey("minecraft:overworld", 0, 0);
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private final PlumanHost host = new PlumanHost();

    private void anger(int blocks) {
        // TNT blasting is the record used to raise anger; in a fresh state, 100 blocks gives anger
        // 60.
        host.state().recordMining(UUID.randomUUID(), REGION, MiningAction.TNT_BLASTING, blocks);
    }

    private int reputation(UUID id) {
        return host.state().playerReputation(id);
    }

    private String lastMessage() {
        List<String> messages = host.messages();
        // Throws an index error if the player has received no message yet.
        return messages.get(messages.size() - 1);
    }

    private boolean heard(Level level, SoundEvent sound) {
        // Scans the level's whole recorded sound list, so any earlier play of the sound in that
        // level counts.
        return level.sounds().stream().anyMatch(played -> played.sound() == sound);
    }

    private boolean is(Level level, BlockPos pos, Block block) {
        return level.getBlockState(pos).is(block);
    }

    private List<Entity> dropped(Item item) {
        return host.overworld.allEntities().stream().filter(e -> e instanceof ItemEntity drop && drop.getItem().is(item)).toList();
    }

    private Entity spawn(EntityType<?> type, double x) {
        // The same direct TRIGGERED creation as in the entity tests, fixed at y 64 and z 0.5 so
        // only x changes between mobs.
        Entity entity = type.create(host.overworld, EntitySpawnReason.TRIGGERED);
        entity.setPos(x, 64, 0.5D);
        host.overworld.addFreshEntity(entity);
        return entity;
    }

    @Test
    void miningInAPlumanContextQueuesAndSpawnsASwarm() {
        // Each pass breaks one stone block and then one living flesh block at the same spot, 79 of
        // each.
        for (int i = 0; i < 79; i++) {
            host.place(POS, Blocks.STONE);
            host.player.gameMode.destroyBlock(POS);
            host.place(POS, PlumanBlocks.LIVING_FLESH);
            host.player.gameMode.destroyBlock(POS);
        }
        // After these breaks, anger is 28, regional stress is 25 and an antibody swarm is first in
        // the queue.
        assertEquals(28, host.state().globalAnger());
        assertEquals(25, host.state().regionalStress(REGION));
        assertEquals(PlumanEvent.Type.ANTIBODY_SWARM, host.state().queuedEvents().get(0).type());
        // One tick runs the queued swarm, which spawns a single antibody at (255.5, -62, 255.5).
        host.tick(1);
        List<Entity> swarm = host.overworld.allEntities().stream().filter(e -> e.getType() == PlumanEntities.ANTIBODY).toList();
        assertEquals(1, swarm.size());
        assertEquals(new Vec3(255.5D, -62.0D, 255.5D), swarm.get(0).position());
    }

    @Test
    void explosionsBlameTheIgniterAndShakeTheRegion() {
        host.place(new BlockPos(2, 0, 0), PlumanBlocks.LIVING_FLESH);
        // The flesh block lies inside a power 4 blast set off by host.player, who is blamed for
        // it.
        host.overworld.explode(host.player, 2, 0, 0, 4.0F);
        // That blast gives anger 16, regional stress 14 and player reputation -6, and queues a
        // TREMOR event with value 2 at the current logical tick.
        assertEquals(16, host.state().globalAnger());
        assertEquals(14, host.state().regionalStress(REGION));
        assertEquals(-6, reputation(host.player.getUUID()));
        assertEquals(new PlumanEvent(PlumanEvent.Type.TREMOR, REGION, 2, PlumanRuntime.logicalTick()), host.state().queuedEvents().get(0));
        host.place(new BlockPos(2, 0, 0), PlumanBlocks.LIVING_FLESH);
        // With no igniter, the -6 reputation is recorded under a fixed UUID instead of a player.
        host.overworld.explode(null, 2, 0, 0, 4.0F);
        assertEquals(-6, reputation(UUID.fromString("00000000-0000-0000-0000-000000000099")));
        // The next tick runs the tremor: the player gets SLOWNESS with amplifier 1 and the tremor
        // sound plays.
        host.tick(1);
        assertEquals(1, host.player.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertTrue(heard(host.overworld, PlumanSoundEvents.PLANET_TREMOR));
    }

    @Test
    void moodWeatherReachesExposedSurvivalPlayersInAPlumanContext() {
        // A PHEROMONE_CALM restoration of 100 leads to REGENERATION, but only after flesh is
        // placed under the player's feet.
        host.state().recordRestoration(UUID.randomUUID(), REGION, RestorationAction.PHEROMONE_CALM, 100);
        host.player.setPos(0.5D, 0.0D, 0.5D);
        BlockPos feet = host.player.blockPosition();
        host.tick(1);
        assertFalse(host.player.hasEffect(MobEffects.REGENERATION));
        host.place(feet.below(), PlumanBlocks.LIVING_FLESH);
        host.tick(1);
        assertTrue(host.player.hasEffect(MobEffects.REGENERATION));
        host.player.setHealth(16.0F);
        // Over 120 ticks the regeneration raises health from 16 to 18.
        host.tick(120);
        assertEquals(18.0F, host.player.getHealth());

        anger(100);
        host.place(feet.above(5), Blocks.STONE);
        // Steps to the next multiple of 80 ticks; e.g. at tick 122, 80 - 42 = 38 more ticks reach
        // 160. The stone five blocks overhead keeps the player covered, so no POISON is applied.
        host.tick(80 - host.server.getTickCount() % 80);
        assertFalse(host.player.hasEffect(MobEffects.POISON));
        host.overworld.removeBlock(feet.above(5), false);
        // With the roof gone, the next 80-tick pulse poisons the exposed player, health reaches 19
        // and the acid rain sound plays.
        host.tick(80);
        assertTrue(host.player.hasEffect(MobEffects.POISON));
        assertEquals(19.0F, host.player.getHealth());
        assertTrue(heard(host.overworld, PlumanSoundEvents.WEATHER_ACID_RAIN));

        // More anger changes the weather again; a player in CREATIVE at the 400-tick boundary is
        // skipped, so no lightning appears.
        anger(100);
        host.player.setGameMode(GameType.CREATIVE);
        host.tick(400 - host.server.getTickCount() % 400);
        host.player.setGameMode(GameType.SURVIVAL);
        assertTrue(host.overworld.allEntities().stream().noneMatch(e -> e instanceof LightningBolt));
        // Back in SURVIVAL, the next 400-tick pulse produces exactly one bolt and health ends at
        // 18.
        host.tick(400);
        assertEquals(1, host.overworld.allEntities().stream().filter(e -> e instanceof LightningBolt).count());
        assertEquals(18.0F, host.player.getHealth());
    }

    @Test
    void tissueMouthTradesAnOfferingForOre() {
        host.place(POS, PlumanBlocks.TISSUE_MOUTH);
        // Flesh plains is set at column (255, 255), and the tick at the end of the test grows a
        // nodule at (255, -62, 255).
        host.overworld.setBiome(new BlockPos(255, 0, 255), ResourceKey.create(Registries.BIOME, PlumanMod.id("flesh_plains")));
        ItemStack held = host.hold(PlumanItems.MARROW_SHARD, 2);
        // One marrow shard is taken, a nodule grows above the mouth, and trust and reputation each
        // reach 1.
        host.use(POS);
        assertTrue(is(host.overworld, POS.above(), PlumanBlocks.ORE_NODULE));
        assertEquals(1, held.getCount());
        assertEquals(1, host.state().globalTrust());
        assertEquals(1, reputation(host.player.getUUID()));
        assertEquals("The tissue mouth accepts your offering. An ore nodule grows.", lastMessage());
        assertTrue(heard(host.overworld, PlumanSoundEvents.PLANET_ACCEPTS_OFFERING));
        // With the nodule still above it, the mouth is blocked: no item is taken and trust stays
        // at 1.
        host.use(POS);
        assertEquals("The tissue mouth is blocked. Clear the space above it.", lastMessage());
        assertEquals(1, held.getCount());
        assertEquals(1, host.state().globalTrust());
        host.tick(1);
        assertTrue(is(host.overworld, new BlockPos(255, -62, 255), PlumanBlocks.ORE_NODULE));
    }

    @Test
    void organLoomShapesPartsAndDropsWhatDoesNotFit() {
        host.place(POS, PlumanBlocks.ORGAN_LOOM);
        ItemStack held = host.hold(PlumanItems.ORE_NODULE, 2);
        // An ore nodule becomes a nerve thread, which lands in inventory slot 1 because the main
        // hand still holds the remaining nodule.
        host.use(POS);
        assertEquals(1, held.getCount());
        assertTrue(host.player.getInventory().getItem(1).is(PlumanItems.NERVE_THREAD));
        assertEquals("The organ loom shapes a new organ part.", lastMessage());
        assertTrue(heard(host.overworld, PlumanSoundEvents.ORGAN_LOOM_SHAPE));
        // Filling slots 1 to 35 with full stacks leaves no room for the next product.
        for (int slot = 1; slot < 36; slot++) {
            host.player.getInventory().setItem(slot, new ItemStack(PlumanItems.MARROW_SHARD, 64));
        }
        host.hold(PlumanItems.SAP_VIAL, 2);
        host.use(POS);
        // With no room, the immune resin drops at the block centre, 1.5 above the block's bottom,
        // at (0.5, 65.5, 0.5).
        assertEquals(new Vec3(0.5D, 65.5D, 0.5D), dropped(PlumanItems.IMMUNE_RESIN).get(0).position());
    }

    @Test
    void heartAnchorTakesOrgansGrowsSapAndCalms() {
        // Starts from anger 60, so the calming shows: one heart seed lowers anger to 52 and gives
        // reputation 10.
        anger(100);
        host.place(POS, PlumanBlocks.HEART_ANCHOR);
        ItemStack held = host.hold(PlumanItems.HEART_SEED, 2);
        host.use(POS);
        assertTrue(is(host.overworld, POS.above(), PlumanBlocks.GLOWING_SAP));
        assertEquals(1, held.getCount());
        assertEquals(52, host.state().globalAnger());
        assertEquals(10, reputation(host.player.getUUID()));
        assertEquals("The heart anchor pulses. Glowing sap rises.", lastMessage());
        assertTrue(heard(host.overworld, PlumanSoundEvents.HEART_ANCHOR_FEED));
        // The sap now fills the space above, so the second use is refused and the seed is kept.
        host.use(POS);
        assertEquals("The heart anchor is blocked. Clear the space above it.", lastMessage());
        assertEquals(1, held.getCount());
    }

    @Test
    void fuelledBeaconCalmsOncePerHeartbeatAndWardsThreats() {
        host.place(POS, PlumanBlocks.PHEROMONE_BEACON);
        // Measured from the beacon column's centre, the antibody, tick, crawler and far antibody
        // stand 10, 10, 14 and 20 blocks away along x, and the helper 3 blocks away.
        Entity antibody = spawn(PlumanEntities.ANTIBODY, 10.5D);
        Entity tick = spawn(PlumanEntities.FLESH_TICK, -9.5D);
        Entity crawler = spawn(PlumanEntities.MARROW_CRAWLER, 14.5D);
        Entity far = spawn(PlumanEntities.ANTIBODY, 20.5D);
        Entity helper = spawn(PlumanEntities.SYMBIOSIS_HELPER, 3.5D);
        // Advances until logicalTick is 12 mod 80; e.g. from 30, floorMod(-18, 80) = 62 ticks
        // reach 92.
        host.tick(Math.floorMod(12 - PlumanRuntime.logicalTick(), 80));
        host.hold(PlumanItems.EDIBLE_POLYP, 1);
        host.use(POS);
        assertEquals("The pheromone beacon takes the fuel. The world calms.", lastMessage());
        // Feeding gives the player 6 reputation directly.
        assertEquals(6, reputation(host.player.getUUID()));
        assertTrue(heard(host.overworld, PlumanSoundEvents.PHEROMONE_BEACON_FEED));
        // Over the next 80 ticks, the beacon's pulse credits 6 reputation to a fixed UUID and
        // burns fuel down to 1720. The three hostiles up to 14 blocks away are removed, while the
        // antibody 20 blocks away and the helper remain.
        host.tick(80);
        assertEquals(6, reputation(UUID.fromString("00000000-0000-0000-0000-000000000042")));
        assertEquals(1720, ((PheromoneBeaconBlockEntity) host.overworld.getBlockEntity(POS)).fuelTicks());
        assertTrue(antibody.isRemoved() && tick.isRemoved() && crawler.isRemoved());
        assertFalse(far.isRemoved() || helper.isRemoved());
    }

    @Test
    void stomachChestDigestsFoodAndOpensWhenNotSneaking() {
        host.place(POS, PlumanBlocks.STOMACH_CHEST);
        ItemStack held = host.hold(PlumanItems.SAP_VIAL, 2);
        // The food is digested: one sap vial is taken and reputation rises to 1.
        host.use(POS);
        assertEquals(1, held.getCount());
        assertEquals(1, reputation(host.player.getUUID()));
        assertEquals("The stomach chest digests your food.", lastMessage());
        StomachChestBlockEntity stomach = (StomachChestBlockEntity) host.overworld.getBlockEntity(POS);
        // Hunger starts exactly 560 food-less ticks after eating: after 559 it is still fed, and
        // one more tick makes it hungry.
        stomach.storage().tickWithoutFood(559);
        assertFalse(stomach.storage().isHungry());
        stomach.storage().tickWithoutFood(1);
        assertTrue(stomach.storage().isHungry());

        host.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Sneaking with an empty hand passes and opens nothing.
        host.player.setShiftKeyDown(true);
        assertEquals(InteractionResult.PASS, host.use(POS));
        assertNull(host.player.containerMenu);
        host.player.setShiftKeyDown(false);
        // Without sneaking, the same use opens a chest menu over the stomach's storage.
        host.use(POS);
        Container opened = assertInstanceOf(ChestMenu.class, host.player.containerMenu).getContainer();
        opened.setItem(0, new ItemStack(PlumanItems.MARROW_SHARD, 5));
        opened.setItem(1, new ItemStack(PlumanItems.ORE_NODULE, 2));
        // Dropping the menu reference lets the next use open a new view, which shows the items put
        // in, and the storage counts them by item id.
        host.player.containerMenu = null;
        host.use(POS);
        Container reopened = ((ChestMenu) host.player.containerMenu).getContainer();
        assertEquals(List.of(PlumanItems.MARROW_SHARD, PlumanItems.ORE_NODULE), List.of(reopened.getItem(0).getItem(), reopened.getItem(1).getItem()));
        assertEquals(2, stomach.storage().count("pluman:ore_nodule"));

        // A new server built from saveEverything reloads the block entity with the same counts, 5
        // shards and 2 nodules.
        StomachChestBlockEntity loaded = (StomachChestBlockEntity) new MinecraftServer(host.server.saveEverything()).overworld().getBlockEntity(POS);
        assertEquals(List.of(5, 2), List.of(loaded.storage().count("pluman:marrow_shard"), loaded.storage().count("pluman:ore_nodule")));
    }

    @Test
    void toolSeedCropGrowsOnNutrientsAndDropsABlade() {
        host.place(POS, PlumanBlocks.LIVING_FLESH);
        host.place(POS.above(), PlumanBlocks.TOOL_SEED_CROP);
        ItemStack held = host.hold(PlumanItems.SYMBIOTIC_SPORE, 3);
        // Two spore uses bring the crop to age 2, and nothing has dropped yet.
        host.use(POS.above());
        host.use(POS.above());
        assertEquals(2, host.overworld.getBlockState(POS.above()).getValue(CropBlock.AGE));
        assertTrue(dropped(PlumanItems.LIVING_BLADE).isEmpty());
        // The third spore harvests the crop: age returns to 0, one living blade drops, all 3
        // spores are used and reputation is 3.
        host.use(POS.above());
        assertEquals(0, host.overworld.getBlockState(POS.above()).getValue(CropBlock.AGE));
        assertEquals(1, dropped(PlumanItems.LIVING_BLADE).size());
        assertEquals(0, held.getCount());
        assertEquals(3, reputation(host.player.getUUID()));
    }

    @Test
    void gatesCarryPlayersThroughAndBackOrAnswerWhy() {
        ServerLevel nether = host.server.getLevel(Level.NETHER);
        host.place(POS, PlumanBlocks.BILE_GATE);
        // From (16.5, 65, 8.5), using the bile gate sends the player to the Nether at (2.5, 5,
        // 1.5), with a gate built at (2, 4, 1) and rib bone at two opposite lower corners.
        host.player.setPos(16.5D, 65.0D, 8.5D);
        host.use(POS);
        assertSame(nether, host.player.level());
        assertEquals(new Vec3(2.5D, 5.0D, 1.5D), host.player.position());
        assertTrue(is(nether, new BlockPos(2, 4, 1), PlumanBlocks.BILE_GATE));
        assertTrue(is(nether, new BlockPos(1, 3, 0), PlumanBlocks.RIB_BONE) && is(nether, new BlockPos(3, 3, 2), PlumanBlocks.RIB_BONE));
        assertEquals("The gate carries you through.", lastMessage());
        assertTrue(heard(host.overworld, PlumanSoundEvents.BILE_GATE_OPEN) && heard(nether, PlumanSoundEvents.BILE_GATE_OPEN));

        // Using that gate returns the player to the overworld at (20.5, -59, 12.5), with a gate
        // placed at (20, -60, 12).
        host.use(new BlockPos(2, 4, 1));
        assertSame(host.overworld, host.player.level());
        assertEquals(new Vec3(20.5D, -59.0D, 12.5D), host.player.position());
        assertTrue(is(host.overworld, new BlockPos(20, -60, 12), PlumanBlocks.BILE_GATE));

        // Leaves fill every third layer from y 6 to 21 over x -10 to 14 and z -11 to 13, so the
        // next Nether trip finds no spot and the player stays.
        for (int y = 6; y <= 21; y += 3) {
            for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-10, y, -11), new BlockPos(14, y, 13))) {
                nether.setBlockAndUpdate(pos, PlumanBlocks.FLESH_LEAVES.defaultBlockState());
            }
        }
        host.use(new BlockPos(20, -60, 12));
        assertEquals("The gate finds no safe place to open.", lastMessage());
        assertSame(host.overworld, host.player.level());

        // With the End removed, the synapse gate reports that there is no world and does not move
        // the player.
        host.server.removeLevel(Level.END);
        host.place(POS, PlumanBlocks.SYNAPSE_GATE);
        host.use(POS);
        assertEquals("The gate finds no world on the other side.", lastMessage());
        assertEquals(new Vec3(20.5D, -59.0D, 12.5D), host.player.position());
    }

    @Test
    void scabPlasterPatchesOnlyBesidePlumanBlocks() {
        host.place(POS, PlumanBlocks.LIVING_FLESH);
        ItemStack held = host.hold(PlumanItems.SCAB_PLASTER, 2);
        // Far from any pluman block, the plaster passes.
        assertEquals(InteractionResult.PASS, host.use(new BlockPos(5, 64, 0)));
        // Beside the flesh block it places living flesh above, taking one plaster and giving
        // reputation 4.
        host.use(POS);
        assertTrue(is(host.overworld, POS.above(), PlumanBlocks.LIVING_FLESH));
        assertEquals(1, held.getCount());
        assertEquals(4, reputation(host.player.getUUID()));
    }

    @Test
    void fleshWoodStripsBurnsAndFuels() {
        // Checks the Fabric registries: flesh wood strips, flesh leaves burn with (5, 20), and
        // logs, slabs and coal clots burn for 300, 150 and 1600 ticks.
        assertSame(PlumanBlocks.STRIPPED_FLESH_WOOD, StrippableBlockRegistry.getStrippedBlockState(PlumanBlocks.FLESH_WOOD.defaultBlockState()).orElseThrow().getBlock());
        assertEquals(new FlammableBlockRegistry.Entry(5, 20), FlammableBlockRegistry.getDefaultInstance().get(PlumanBlocks.FLESH_LEAVES));
        assertEquals(300, host.server.fuelValues().burnDuration(new ItemStack(PlumanItems.FLESH_LOG)));
        assertEquals(150, host.server.fuelValues().burnDuration(new ItemStack(PlumanItems.FLESH_SLAB)));
        assertEquals(1600, host.server.fuelValues().burnDuration(new ItemStack(PlumanItems.COAL_CLOT)));
    }
}
