/*
 * Tracks the world's mood: global anger and trust, stress per region, reputation per player,
 * antibody memory per region and a bounded queue of pending events. The public record and feed
 * methods turn each action into clamped changes to these values. When a region's stress reaches
 * the configured threshold and its cooldown has passed, they also queue antibody swarm events. A
 * consumer takes the events through drainQueuedEvents and reports real spawns and removals through
 * noteAntibodiesSpawned and noteAntibodiesRemoved, which the next cooldown check reads. Mutating
 * methods run the mutation callback, and CODEC restores the state through fromSaved with the
 * default config.
 */
package com.nordevex.pluman.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlumanWorldState {
    /**
     * Once the queue holds this many events, queueEvent drops the oldest one before adding, so the
     * list never grows past 128.
     */
    public static final int MAX_QUEUED_EVENTS = 128;
    /**
     * Every field is optional with a zero or empty default, so partial data still decodes. Maps
     * are written as entry lists. Mining pressure remainders are not stored, so they start from
     * zero after a load.
     */
    public static final Codec<PlumanWorldState> CODEC = RecordCodecBuilder.create(
        instance -> instance.group(
                Codec.INT.optionalFieldOf("global_anger", 0).forGetter(state -> state.globalAnger),
                Codec.INT.optionalFieldOf("global_trust", 0).forGetter(state -> state.globalTrust),
                RegionalStressEntry.CODEC.listOf().optionalFieldOf("regional_stress", List.of()).forGetter(PlumanWorldState::regionalStressEntries),
                PlayerReputationEntry.CODEC.listOf().optionalFieldOf("player_reputation", List.of()).forGetter(PlumanWorldState::playerReputationEntries),
                ImmuneMemoryEntry.CODEC.listOf().optionalFieldOf("immune_memory", List.of()).forGetter(PlumanWorldState::immuneMemoryEntries),
                PlumanEvent.CODEC.listOf().optionalFieldOf("queued_events", List.of()).forGetter(state -> List.copyOf(state.queuedEvents))
            )
            .apply(instance, PlumanWorldState::fromSaved)
    );

    /**
     * Supplies the stress threshold, cooldown, antibody cap, weather thresholds and the ceiling
     * used by clamp. Decoded states use the defaults too.
     */
    private final PlumanConfig config;
    private final Map<RegionKey, Integer> regionalStress = new HashMap<>();
    private final Map<UUID, Integer> playerReputation = new HashMap<>();
    private final Map<RegionKey, RegionalImmuneMemory> immuneMemory = new HashMap<>();
    private final List<PlumanEvent> queuedEvents = new ArrayList<>();
    /**
     * Leftover single-block anger pressure for each action, shared by all regions and kept below
     * that action's divisor. A zero remainder removes the entry.
     */
    private final Map<MiningAction, Integer> miningAngerPressure = new EnumMap<>(MiningAction.class);
    /**
     * The matching leftover for stress, kept separately for each pair of region and action.
     */
    private final Map<RegionMiningPressureKey, Integer> regionalMiningStressPressure = new HashMap<>();

    /**
     * Run by markChanged. It is never null, because the setter replaces null with a no-op.
     */
    private transient Runnable mutationCallback = () -> {};

    private int globalAnger;
    private int globalTrust;

    private PlumanWorldState(final PlumanConfig config) {
        this.config = config;
    }

    public static PlumanWorldState createDefault() {
        return new PlumanWorldState(PlumanConfig.hardButFairDefaults());
    }

    /**
     * Re-clamps every decoded value: anger, trust and stress to 0..maxMood, reputation to
     * -100..100, and negative live counts to 0. A duplicate region or player keeps its last entry.
     * Events are replayed without the callback, so more than 128 saved events keep only the newest
     * 128.
     */
    private static PlumanWorldState fromSaved(
        final int globalAnger,
        final int globalTrust,
        final List<RegionalStressEntry> regionalStress,
        final List<PlayerReputationEntry> playerReputation,
        final List<ImmuneMemoryEntry> immuneMemory,
        final List<PlumanEvent> queuedEvents
    ) {
        final PlumanWorldState state = createDefault();
        state.globalAnger = state.clamp(globalAnger);
        state.globalTrust = state.clamp(globalTrust);
        for (final RegionalStressEntry entry : regionalStress) {
            state.regionalStress.put(entry.region(), state.clamp(entry.value()));
        }
        for (final PlayerReputationEntry entry : playerReputation) {
            state.playerReputation.put(entry.player(), Math.max(-100, Math.min(100, entry.value())));
        }
        for (final ImmuneMemoryEntry entry : immuneMemory) {
            state.immuneMemory.put(entry.region(), new RegionalImmuneMemory(entry.liveAntibodies(), entry.lastSpawnTick()));
        }
        for (final PlumanEvent event : queuedEvents) {
            state.queueEvent(event, false);
        }
        return state;
    }

    public void setMutationCallback(final Runnable mutationCallback) {
        this.mutationCallback = mutationCallback == null ? () -> {} : mutationCallback;
    }

    public int globalAnger() {
        return this.globalAnger;
    }

    public int globalTrust() {
        return this.globalTrust;
    }

    public int regionalStress(final RegionKey region) {
        return this.regionalStress.getOrDefault(region, 0);
    }

    public int playerReputation(final UUID player) {
        return this.playerReputation.getOrDefault(player, 0);
    }

    public List<PlumanEvent> queuedEvents() {
        return Collections.unmodifiableList(this.queuedEvents);
    }

    /**
     * Uses tick 0 for the antibody cooldown check.
     */
    public void recordMining(final UUID player, final RegionKey region, final MiningAction action, final int blockCount) {
        this.recordMining(player, region, action, blockCount, 0L);
    }

    public void recordMining(final UUID player, final RegionKey region, final MiningAction action, final int blockCount, final long tick) {
        if (blockCount <= 0) {
            return;
        }

        final MiningImpact impact = this.miningImpact(region, action, blockCount);
        final int anger = impact.anger();
        final int stress = impact.stress();
        // If single-block pressure has not yet reached a whole point, the call returns here. The
        // remainder has already been updated, but the callback does not run.
        if (anger == 0 && stress == 0) {
            return;
        }
        if (anger > 0) {
            this.globalAnger = this.clamp(this.globalAnger + anger);
        }
        if (stress > 0) {
            this.addStress(region, stress);
        }
        // Only blasting and strip mining cost reputation, at half the anger rounded down: an anger
        // of 1 costs nothing, and 7 costs 3.
        if (anger > 0 && (action == MiningAction.TNT_BLASTING || action == MiningAction.STRIP_MINING)) {
            this.addReputation(player, -(anger / 2));
        }
        // The swarm check runs after the stress is added, so this call's own stress can push the
        // region over the threshold.
        this.queueIfNeeded(region, tick);
        this.markChanged();
    }

    public void recordExplosion(
        final UUID player,
        final RegionKey region,
        final float blastPower,
        final long tick
    ) {
        if (blastPower <= 0.0F) {
            return;
        }

        // Blast power 4.0 gives anger 16, stress 14, reputation -6 and a tremor with value 2.
        // Power 0.5 gives 2, 2 and -1, and the tremor value falls to the minimum of 1.
        final int anger = Math.round(blastPower * 4.0F);
        final int stress = Math.round(blastPower * 3.5F);
        this.globalAnger = this.clamp(this.globalAnger + anger);
        this.addStress(region, stress);
        this.addReputation(player, -Math.round(blastPower * 1.5F));
        // Every positive blast queues a tremor. queueEvent also runs the callback, so one call can
        // fire the callback up to three times.
        this.queueEvent(new PlumanEvent(PlumanEvent.Type.TREMOR, region, Math.max(1, anger / 8), tick));

        if (this.regionalStress(region) >= this.config.antibodyStressThreshold()) {
            final int allowedSpawns = this.allowedAntibodySpawns(region, tick);
            if (allowedSpawns > 0) {
                this.queueEvent(new PlumanEvent(PlumanEvent.Type.ANTIBODY_SWARM, region, allowedSpawns, tick));
            }
        }
        this.markChanged();
    }

    public void recordRestoration(final UUID player, final RegionKey region, final RestorationAction action, final int amount) {
        if (amount <= 0) {
            return;
        }

        // PARASITE_HUNT with amount 25 gives trust 16, anger relief 6 and stress relief 10. Below
        // an amount of 100 the global trust gain is halved to 8; an amount of 100 adds the full
        // 80. Reputation always gets the full trust.
        final int trust = action.trustFor(amount);
        final int relief = action.angerReliefFor(amount);
        final int globalTrustGain = amount < 100 ? Math.max(1, trust / 2) : trust;
        this.globalTrust = this.clamp(this.globalTrust + globalTrustGain);
        this.globalAnger = this.clamp(this.globalAnger - relief);
        // The relief goes in as a negative delta, and addStress stops stress at 0.
        this.addStress(region, -action.stressReliefFor(amount));
        this.addReputation(player, trust);
        this.markChanged();
    }

    public void recordParasiteDamage(final RegionKey region, final int amount, final long tick) {
        if (amount <= 0) {
            return;
        }

        // The amount is already positive here, so stress equals it and anger is half of it with a
        // floor of 1: amount 5 adds 5 stress and 2 anger.
        final int stress = Math.max(1, amount);
        this.globalAnger = this.clamp(this.globalAnger + Math.max(1, amount / 2));
        this.addStress(region, stress);
        if (this.regionalStress(region) >= this.config.antibodyStressThreshold()) {
            final int allowedSpawns = this.allowedAntibodySpawns(region, tick);
            if (allowedSpawns > 0) {
                this.queueEvent(new PlumanEvent(PlumanEvent.Type.ANTIBODY_SWARM, region, allowedSpawns, tick));
            }
        }
        this.markChanged();
    }

    /**
     * Scales the amount by this action's per-ten rates through recordRestoration; the two methods
     * below do the same.
     */
    public void recordParasiteHunt(final UUID player, final RegionKey region, final int amount) {
        this.recordRestoration(player, region, RestorationAction.PARASITE_HUNT, amount);
    }

    public void recordPheromoneCalming(final UUID player, final RegionKey region, final int amount) {
        this.recordRestoration(player, region, RestorationAction.PHEROMONE_CALM, amount);
    }

    public void recordScabPatch(final UUID player, final RegionKey region, final int amount) {
        this.recordRestoration(player, region, RestorationAction.SCAB_PATCH, amount);
    }

    public boolean canTameImmuneCell(final UUID player) {
        // Both must hold: global trust of at least 25 and a reputation of at least 8. An unknown
        // player counts as 0 and never qualifies.
        return this.globalTrust >= 25 && this.playerReputation(player) >= 8;
    }

    public OreGrowthResult feedTissueMouth(final UUID player, final RegionKey region, final OfferingType offering, final int count) {
        final int nodules = offering.nodulesFor(count);
        // An offering that yields no nodules returns an empty result and leaves the mood
        // untouched.
        if (nodules == 0) {
            return new OreGrowthResult(offering.growthKind(), 0, 0);
        }

        // Trust rises by the count, and anger falls by half of it and stress by a third, each
        // change at least 1; count 9 gives +9, -4 and -3. The result's last value is 900 per
        // nodule, so 3 nodules give 2700.
        final int trust = Math.max(1, count);
        this.globalTrust = this.clamp(this.globalTrust + trust);
        this.globalAnger = this.clamp(this.globalAnger - Math.max(1, count / 2));
        this.addStress(region, -Math.max(1, count / 3));
        this.addReputation(player, trust);
        final OreGrowthResult result = new OreGrowthResult(offering.growthKind(), nodules, 20 * 45 * nodules);
        // This event carries tick 0, not a game tick.
        this.queueEvent(new PlumanEvent(PlumanEvent.Type.ORE_NODULE_GROWTH, region, nodules, 0L));
        this.markChanged();
        return result;
    }

    public MoodWeather currentWeather() {
        // The checks run from the highest anger band down, so thunder wins when both anger
        // thresholds are met. Healing mist also needs trust strictly above anger, so a tie gives
        // CALM.
        if (this.globalAnger >= this.config.thunderAngerThreshold()) {
            return MoodWeather.TARGETED_THUNDER;
        }
        if (this.globalAnger >= this.config.acidRainAngerThreshold()) {
            return MoodWeather.ACID_RAIN;
        }
        if (this.globalTrust >= this.config.healingMistTrustThreshold() && this.globalTrust > this.globalAnger) {
            return MoodWeather.HEALING_MIST;
        }
        return MoodWeather.CALM;
    }

    /**
     * Only reads state and records nothing. The caller must report the spawns that happen through
     * noteAntibodiesSpawned, which starts the cooldown; without that, later calls return the same
     * allowance again.
     */
    public int allowedAntibodySpawns(final RegionKey region, final long tick) {
        if (this.regionalStress(region) < this.config.antibodyStressThreshold()) {
            return 0;
        }

        RegionalImmuneMemory memory = this.immuneMemory.get(region);
        // A region with no memory is judged as fresh, and nothing is stored for it here.
        if (memory == null) {
            memory = new RegionalImmuneMemory();
        }

        // The far-past default tick is a quarter of Long.MIN_VALUE, so this subtraction stays in
        // range for ordinary ticks. A tick earlier than the last spawn gives a negative gap and
        // returns 0 below.
        final long ticksSinceSpawn = tick - memory.lastSpawnTick();
        if (ticksSinceSpawn < this.config.antibodyCooldownTicks()) {
            return 0;
        }

        // Every path that reaches here is past the cooldown, so half the live antibodies, rounded
        // down, count against the cap: 5 live count as 2.
        final int effectiveLiveAntibodies = ticksSinceSpawn >= this.config.antibodyCooldownTicks()
            ? memory.liveAntibodies() / 2
            : memory.liveAntibodies();
        final int openSlots = this.config.antibodyCapPerRegion() - effectiveLiveAntibodies;
        if (openSlots <= 0) {
            return 0;
        }

        // Asks for one antibody per 14 stress, with a minimum of 1, limited by the open slots:
        // stress 70 asks for 5, and stress 13 asks for 1.
        return Math.min(openSlots, Math.max(1, this.regionalStress(region) / 14));
    }

    public void noteAntibodiesSpawned(final RegionKey region, final int count, final long tick) {
        // The region's memory is created on first use; this entry is what gets saved. The spawn
        // adds to the live count and starts the cooldown at this tick.
        this.immuneMemory.computeIfAbsent(region, ignored -> new RegionalImmuneMemory()).noteSpawn(count, tick);
        this.markChanged();
    }

    public void noteAntibodiesRemoved(final RegionKey region, final int count) {
        // Stops at 0. A region with no memory gets a fresh one with the far-past spawn tick.
        this.immuneMemory.computeIfAbsent(region, ignored -> new RegionalImmuneMemory()).decay(count);
        this.markChanged();
    }

    /**
     * An empty queue returns an immutable empty list without running the callback. Otherwise the
     * copy is taken before the clear, so the caller keeps the events.
     */
    public List<PlumanEvent> drainQueuedEvents() {
        if (this.queuedEvents.isEmpty()) {
            return List.of();
        }
        final List<PlumanEvent> drained = List.copyOf(this.queuedEvents);
        this.queuedEvents.clear();
        this.markChanged();
        return drained;
    }

    /**
     * The config and the mutation callback stay in place.
     */
    public void reset() {
        this.regionalStress.clear();
        this.playerReputation.clear();
        this.immuneMemory.clear();
        this.queuedEvents.clear();
        this.miningAngerPressure.clear();
        this.regionalMiningStressPressure.clear();
        this.globalAnger = 0;
        this.globalTrust = 0;
        this.markChanged();
    }

    /**
     * Batches use the action's direct rates. A single block goes through pressure accumulation, so
     * small per-block amounts add up over calls. With 3 pressure per block and a divisor of 4,
     * blocks yield 0 (remainder 3), then 1 (remainder 2), then 1 (remainder 1).
     */
    private MiningImpact miningImpact(final RegionKey region, final MiningAction action, final int blockCount) {
        if (blockCount != 1) {
            return new MiningImpact(action.angerFor(blockCount), action.stressFor(blockCount));
        }

        final int anger = this.accumulateMiningAnger(action, blockCount);
        final int stress = this.accumulateRegionalMiningStress(region, action, blockCount);
        return new MiningImpact(anger, stress);
    }

    private int accumulateMiningAnger(final MiningAction action, final int blockCount) {
        // The divisor must be non-zero, or the division throws ArithmeticException.
        final int divisor = action.pressureDivisor();
        final int pressure = this.miningAngerPressure.getOrDefault(action, 0) + action.angerPressureFor(blockCount);
        final int anger = pressure / divisor;
        rememberMiningPressure(this.miningAngerPressure, action, pressure % divisor);
        return anger;
    }

    private int accumulateRegionalMiningStress(final RegionKey region, final MiningAction action, final int blockCount) {
        // Works like accumulateMiningAnger, but the remainder is keyed by region and action, so
        // stress builds up separately in each region.
        final RegionMiningPressureKey key = new RegionMiningPressureKey(region, action);
        final int divisor = action.pressureDivisor();
        final int pressure = this.regionalMiningStressPressure.getOrDefault(key, 0) + action.stressPressureFor(blockCount);
        final int stress = pressure / divisor;
        final int remainder = pressure % divisor;
        if (remainder == 0) {
            this.regionalMiningStressPressure.remove(key);
        } else {
            this.regionalMiningStressPressure.put(key, remainder);
        }
        return stress;
    }

    /**
     * Drops the key at zero, so the map holds only pending remainders.
     */
    private static <K> void rememberMiningPressure(final Map<K, Integer> pressureMap, final K key, final int pressure) {
        if (pressure == 0) {
            pressureMap.remove(key);
        } else {
            pressureMap.put(key, pressure);
        }
    }

    private record MiningImpact(int anger, int stress) {
    }

    private record RegionMiningPressureKey(RegionKey region, MiningAction action) {
    }

    private void queueIfNeeded(final RegionKey region, final long tick) {
        final int stress = this.regionalStress(region);
        if (stress >= this.config.antibodyStressThreshold()) {
            final int allowedSpawns = this.allowedAntibodySpawns(region, tick);
            if (allowedSpawns > 0) {
                this.queueEvent(new PlumanEvent(PlumanEvent.Type.ANTIBODY_SWARM, region, allowedSpawns, tick));
            }
        }
    }

    private void queueEvent(final PlumanEvent event) {
        this.queueEvent(event, true);
    }

    private void queueEvent(final PlumanEvent event, final boolean markChanged) {
        // Removing index 0 discards the oldest event.
        if (this.queuedEvents.size() >= MAX_QUEUED_EVENTS) {
            this.queuedEvents.remove(0);
        }
        this.queuedEvents.add(event);
        if (markChanged) {
            this.markChanged();
        }
    }

    private void addStress(final RegionKey region, final int delta) {
        this.regionalStress.put(region, this.clamp(this.regionalStress(region) + delta));
    }

    /**
     * Reputation uses its own fixed range, -100..100, not maxMood.
     */
    private void addReputation(final UUID player, final int delta) {
        this.playerReputation.put(player, Math.max(-100, Math.min(100, this.playerReputation(player) + delta)));
    }

    /**
     * Bounds anger, trust and stress to 0..config.maxMood().
     */
    private int clamp(final int value) {
        return Math.max(0, Math.min(this.config.maxMood(), value));
    }

    private void markChanged() {
        this.mutationCallback.run();
    }

    /**
     * HashMap iteration sets the order of these lists, so the order carries no meaning.
     */
    private List<RegionalStressEntry> regionalStressEntries() {
        return this.regionalStress.entrySet().stream()
            .map(entry -> new RegionalStressEntry(entry.getKey(), entry.getValue()))
            .toList();
    }

    private List<PlayerReputationEntry> playerReputationEntries() {
        return this.playerReputation.entrySet().stream()
            .map(entry -> new PlayerReputationEntry(entry.getKey(), entry.getValue()))
            .toList();
    }

    private List<ImmuneMemoryEntry> immuneMemoryEntries() {
        return this.immuneMemory.entrySet().stream()
            .map(entry -> new ImmuneMemoryEntry(entry.getKey(), entry.getValue().liveAntibodies(), entry.getValue().lastSpawnTick()))
            .toList();
    }

    /**
     * The UUID is stored as its string form; a malformed string throws from UUID.fromString while
     * decoding.
     */
    private record PlayerReputationEntry(UUID player, int value) {
        private static final Codec<PlayerReputationEntry> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.STRING.xmap(UUID::fromString, UUID::toString).fieldOf("player").forGetter(PlayerReputationEntry::player),
                    Codec.INT.fieldOf("value").forGetter(PlayerReputationEntry::value)
                )
                .apply(instance, PlayerReputationEntry::new)
        );
    }

    private record RegionalStressEntry(RegionKey region, int value) {
        private static final Codec<RegionalStressEntry> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    RegionKey.CODEC.fieldOf("region").forGetter(RegionalStressEntry::region),
                    Codec.INT.fieldOf("value").forGetter(RegionalStressEntry::value)
                )
                .apply(instance, RegionalStressEntry::new)
        );
    }

    /**
     * The spawn tick is stored as is, so a reloaded region keeps its cooldown.
     */
    private record ImmuneMemoryEntry(RegionKey region, int liveAntibodies, long lastSpawnTick) {
        private static final Codec<ImmuneMemoryEntry> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    RegionKey.CODEC.fieldOf("region").forGetter(ImmuneMemoryEntry::region),
                    Codec.INT.fieldOf("live_antibodies").forGetter(ImmuneMemoryEntry::liveAntibodies),
                    Codec.LONG.fieldOf("last_spawn_tick").forGetter(ImmuneMemoryEntry::lastSpawnTick)
                )
                .apply(instance, ImmuneMemoryEntry::new)
        );
    }
}
