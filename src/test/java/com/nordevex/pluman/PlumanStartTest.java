/*
 * Loads the mod through the test host and checks its registrations and its /pluman command. The
 * first test counts registry entries in the pluman namespace and looks up a sample of blocks,
 * items, sounds, wood types and default mob attributes. The other two seed anger with a TNT mining
 * record and compare the command replies. They also show that reset is unknown to a player but
 * runs from the server console and clears the state.
 */
package com.nordevex.pluman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nordevex.pluman.core.MiningAction;
import com.nordevex.pluman.core.RegionKey;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanCreativeTabs;
import com.nordevex.pluman.registry.PlumanEntities;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanSoundEvents;
import com.nordevex.pluman.registry.PlumanWoodTypes;
import com.nordevex.pluman.registry.PlumanWorldgenFeatures;

import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import org.junit.jupiter.api.Test;

class PlumanStartTest {
    /**
     * A new host for each test instance, so the command tests start from an empty world state.
     */
    private final PlumanHost host = new PlumanHost();

    @Test
    void loadingTheModRegistersEverything() {
        assertTrue(FabricLoaderImpl.modIds().contains(PlumanMod.MOD_ID));
        // Counts every block id in the pluman namespace, so adding or removing a block changes
        // this total of 44.
        assertEquals(44, BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("pluman")).count());
        assertEquals(PlumanItems.HEARTBOUND_INGOT, BuiltInRegistries.ITEM.getValue(PlumanMod.id("heartbound_ingot")));
        assertEquals(PlumanBlocks.PHEROMONE_BEACON, BuiltInRegistries.BLOCK.getValue(PlumanMod.id("pheromone_beacon")));
        assertTrue(BuiltInRegistries.FLUID.containsKey(PlumanMod.id("flowing_blood")));
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(PlumanMod.id("stomach_chest")));
        assertTrue(BuiltInRegistries.FEATURE.containsKey(PlumanMod.id("polyp_patches")));
        assertEquals(PlumanSoundEvents.MICROBIOME_TRADER_DEATH, BuiltInRegistries.SOUND_EVENT.getValue(PlumanMod.id("entity.microbiome_trader.death")));
        assertEquals(PlumanCreativeTabs.PLUMAN_TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(PlumanMod.id("pluman")));
        assertTrue(BlockSetType.values().anyMatch(type -> type == PlumanWoodTypes.FLESH_SET));
        assertTrue(WoodType.values().anyMatch(type -> type == PlumanWoodTypes.FLESH));
        // Every mob type carries its attributes; boats have none.
        assertEquals(24.0D, DefaultAttributes.getSupplier(PlumanEntities.ANTIBODY).getValue(Attributes.MAX_HEALTH));
        assertEquals(16.0D, DefaultAttributes.getSupplier(PlumanEntities.IMMUNE_CELL).getValue(Attributes.FOLLOW_RANGE));
        // Of the 12 entity types in the pluman namespace, 9 carry default attributes.
        assertEquals(9, BuiltInRegistries.ENTITY_TYPE.values().stream().filter(DefaultAttributes::hasSupplier).filter(type -> BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals("pluman")).count());
        assertEquals(12, BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("pluman")).count());
        assertEquals(Identifier.fromNamespaceAndPath("pluman", "x"), PlumanMod.id("x"));
    }

    @Test
    void everySubcommandAnswersFromTheOverworldState() {
        RegionKey region = new RegionKey("minecraft:overworld", 0, 0);
        // A 100-block TNT blasting record is the only input; it yields anger 60, the ACID_RAIN
        // mood and one queued event.
        host.state().recordMining(UUID.randomUUID(), region, MiningAction.TNT_BLASTING, 100);
        assertEquals(List.of("Planet mood is ACID_RAIN with anger 60 and trust 0"), host.run("pluman mood"));
        // A leading slash is accepted too.
        assertEquals(List.of("Planet trust: 0"), host.run("/pluman trust"));
        assertEquals(List.of("Queued immune events: 1"), host.run("pluman stress"));
        assertEquals(List.of("Latest Pluman event queue size: 1"), host.run("pluman event"));
        assertEquals(List.of("Pluman Progress: Survivor. Next: Craft a tissue mouth and trade offerings for ore nodules."), host.run("pluman progress"));
    }

    @Test
    void resetIsForGamemastersOnly() {
        host.state().recordMining(UUID.randomUUID(), new RegionKey("minecraft:overworld", 0, 0), MiningAction.TNT_BLASTING, 100);
        // To a player the reset command does not exist, and anger stays at 60.
        assertEquals(List.of("Unknown or incomplete command: pluman reset"), host.run("pluman reset"));
        assertEquals(60, host.state().globalAnger());

        // The server's own command source can run it: the reply goes to the console, and both
        // anger and the event queue are cleared.
        host.server.getCommands().performPrefixedCommand(host.server.createCommandSourceStack(), "pluman reset");
        assertEquals("Pluman world state reset.", host.server.consoleMessages().get(0).getString());
        assertEquals(0, host.state().globalAnger());
        assertEquals(0, host.state().queuedEvents().size());
    }
}
