/*
 * Registers the mod's custom sound events in the game's sound event registry when the class
 * initializes, and keeps each one as a constant for blocks, entities and weather code to play.
 * Each constant is built by the private register(String) helper, which turns a dotted path into a
 * mod identifier, wraps it in a registry key and registers a variable-range sound event under it.
 * The public no-argument register() only logs. Calling it forces class initialization, so it must
 * run during mod setup before any constant is read.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.PlumanMod;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;

public final class PlumanSoundEvents {
    /**
     * Static fields initialize in textual order, so every sound below is registered in the listed
     * order the first time the class loads. Paths are grouped by their leading segment: planet,
     * weather, block or entity.
     */
    public static final SoundEvent PLANET_TREMOR = register("planet.tremor");
    public static final SoundEvent PLANET_ACCEPTS_OFFERING = register("planet.accepts_offering");
    public static final SoundEvent WEATHER_ACID_RAIN = register("weather.acid_rain");
    public static final SoundEvent BILE_GATE_OPEN = register("block.bile_gate.open");
    public static final SoundEvent SYNAPSE_GATE_OPEN = register("block.synapse_gate.open");
    public static final SoundEvent ORGAN_LOOM_SHAPE = register("block.organ_loom.shape");
    public static final SoundEvent HEART_ANCHOR_FEED = register("block.heart_anchor.feed");
    public static final SoundEvent PHEROMONE_BEACON_FEED = register("block.pheromone_beacon.feed");
    public static final SoundEvent LIVING_BOAT_PADDLE = register("entity.living_boat.paddle");
    public static final SoundEvent LIVING_BOAT_PLACE = register("entity.living_boat.place");
    public static final SoundEvent ANTIBODY_AMBIENT = register("entity.antibody.ambient");
    public static final SoundEvent ANTIBODY_HURT = register("entity.antibody.hurt");
    public static final SoundEvent ANTIBODY_DEATH = register("entity.antibody.death");
    public static final SoundEvent MARROW_CRAWLER_AMBIENT = register("entity.marrow_crawler.ambient");
    public static final SoundEvent MARROW_CRAWLER_HURT = register("entity.marrow_crawler.hurt");
    public static final SoundEvent MARROW_CRAWLER_DEATH = register("entity.marrow_crawler.death");
    public static final SoundEvent BILE_PARASITE_AMBIENT = register("entity.bile_parasite.ambient");
    public static final SoundEvent BILE_PARASITE_HURT = register("entity.bile_parasite.hurt");
    public static final SoundEvent BILE_PARASITE_DEATH = register("entity.bile_parasite.death");
    public static final SoundEvent SYNAPSE_WATCHER_AMBIENT = register("entity.synapse_watcher.ambient");
    public static final SoundEvent SYNAPSE_WATCHER_HURT = register("entity.synapse_watcher.hurt");
    public static final SoundEvent SYNAPSE_WATCHER_DEATH = register("entity.synapse_watcher.death");
    public static final SoundEvent SYMBIOSIS_HELPER_AMBIENT = register("entity.symbiosis_helper.ambient");
    public static final SoundEvent SYMBIOSIS_HELPER_HURT = register("entity.symbiosis_helper.hurt");
    public static final SoundEvent SYMBIOSIS_HELPER_DEATH = register("entity.symbiosis_helper.death");
    public static final SoundEvent FLESH_TICK_AMBIENT = register("entity.flesh_tick.ambient");
    public static final SoundEvent FLESH_TICK_HURT = register("entity.flesh_tick.hurt");
    public static final SoundEvent FLESH_TICK_DEATH = register("entity.flesh_tick.death");
    public static final SoundEvent GUT_TAPEWORM_AMBIENT = register("entity.gut_tapeworm.ambient");
    public static final SoundEvent GUT_TAPEWORM_HURT = register("entity.gut_tapeworm.hurt");
    public static final SoundEvent GUT_TAPEWORM_DEATH = register("entity.gut_tapeworm.death");
    public static final SoundEvent IMMUNE_CELL_AMBIENT = register("entity.immune_cell.ambient");
    public static final SoundEvent IMMUNE_CELL_HURT = register("entity.immune_cell.hurt");
    public static final SoundEvent IMMUNE_CELL_DEATH = register("entity.immune_cell.death");
    public static final SoundEvent MICROBIOME_TRADER_AMBIENT = register("entity.microbiome_trader.ambient");
    public static final SoundEvent MICROBIOME_TRADER_HURT = register("entity.microbiome_trader.hurt");
    public static final SoundEvent MICROBIOME_TRADER_DEATH = register("entity.microbiome_trader.death");

    private PlumanSoundEvents() {}

    /**
     * The only effect is that Java runs the static initializers above before the first call. A
     * second call registers nothing again.
     */
    public static void register() {
        PlumanMod.LOGGER.debug("Registered Pluman custom sounds");
    }

    /**
     * The same identifier is used for the registry key and for the event itself.
     * createVariableRangeEvent makes the sound's audible range grow with the volume it is played
     * at, not a fixed distance.
     */
    private static SoundEvent register(String path) {
        Identifier id = PlumanMod.id(path);
        ResourceKey<SoundEvent> key = ResourceKey.create(Registries.SOUND_EVENT, id);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, key, SoundEvent.createVariableRangeEvent(id));
    }
}
