/*
 * Drives the mod's entities and movement rules on a fresh PlumanHost, one per test instance. Each
 * test spawns mobs or places blocks in the host's overworld, then makes the player interact or
 * ticks the server. It reads the results back from the world state, the player, and the level's
 * recorded sounds and entity list. spawn and kill are the shared setup helpers. liveAntibodies
 * reads a counter by encoding the whole world state through its codec, so it depends on the saved
 * field names rather than on a getter.
 */
package com.nordevex.pluman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static com.nordevex.pluman.registry.PlumanEntities.*;

import com.nordevex.pluman.core.PlumanMovement;
import com.nordevex.pluman.core.PlumanWorldState;
import com.nordevex.pluman.core.RegionKey;
import com.nordevex.pluman.core.RestorationAction;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanSoundEvents;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class EntityJobsTest {
    /**
     * JUnit builds a new instance for each test method by default, so every test gets its own
     * server, player and world state.
     */
    private final PlumanHost host = new PlumanHost();
    /**
     * Region (0,0) of the overworld, which is where the tests expect blocks near the origin to be
     * counted.
     */
    private final RegionKey home = new RegionKey("minecraft:overworld", 0, 0);

    private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        // Entities are created with the TRIGGERED reason and added directly, so natural spawn
        // rules are not checked here; the spawns helper checks those separately.
        T entity = type.create(host.overworld, EntitySpawnReason.TRIGGERED);
        entity.setPos(x, y, z);
        host.overworld.addFreshEntity(entity);
        return entity;
    }

    private void kill(LivingEntity entity) {
        // The 1000 damage is a player attack by host.player, so the kill is credited to that
        // player for reputation effects.
        entity.hurtServer(host.overworld, host.overworld.damageSources().playerAttack(host.player), 1000.0F);
    }

    @SuppressWarnings("unchecked")
    private int liveAntibodies() {
        // Encodes the state to nested maps and reads the first immune_memory entry, which assumes
        // home is the only region with immune memory at that point.
        Map<String, Object> saved = (Map<String, Object>) PlumanWorldState.CODEC.encodeStart(host.state()).getOrThrow();
        return (Integer) ((List<Map<String, Object>>) saved.get("immune_memory")).get(0).get("live_antibodies");
    }

    @Test
    void parasitesDamageTheRegionAndHuntsAndAntibodyKillsAreRecorded() {
        host.place(new BlockPos(0, 63, 0), PlumanBlocks.LIVING_FLESH);
        LivingEntity tick = spawn(FLESH_TICK, 0.5, 64, 0.5);
        spawn(GUT_TAPEWORM, 1000.5, 64, 1000.5);
        // After 99 ticks the flesh tick has not yet hurt the region; the hundredth tick is the
        // first to record stress.
        host.tick(99);
        assertEquals(0, host.state().regionalStress(home));
        host.tick(1);
        // One parasite pass on the flesh block adds 4 regional stress and 2 global anger.
        assertEquals(4, host.state().regionalStress(home));
        assertEquals(2, host.state().globalAnger());
        // The tapeworm stands far from the origin with no flesh placed under it, and region (1,1)
        // is expected to stay at zero.
        assertEquals(0, host.state().regionalStress(new RegionKey("minecraft:overworld", 1, 1)));

        kill(tick);
        // Killing the parasite as host.player raises that player's reputation from 0 to 8, and the
        // dead tick leaves the entity list.
        assertEquals(8, host.state().playerReputation(host.player.getUUID()));
        assertFalse(host.overworld.allEntities().contains(tick));

        // Records 3 live antibodies for home, so killing one spawned antibody must lower the saved
        // count from 3 to 2.
        host.state().noteAntibodiesSpawned(home, 3, 0);
        kill(spawn(ANTIBODY, 5.5, 64, 5.5));
        assertEquals(2, liveAntibodies());
    }

    @Test
    void symbiosisHelperTakesOfferingsHealsAndSupports() {
        Mob helper = spawn(SYMBIOSIS_HELPER, 0.5, 64, 0.5);
        host.hold(PlumanItems.LIVING_FLESH, 1);
        // Raw living flesh is not an accepted offering, so the helper passes; the loop below
        // checks the items it does accept.
        assertEquals(InteractionResult.PASS, host.player.interactOn(helper, InteractionHand.MAIN_HAND));
        // Each row is the item, the health it restores, and the REGENERATION amplifier the player
        // then has; only the symbiotic spore also grants ABSORPTION.
        Object[][] offerings = {{PlumanItems.EDIBLE_POLYP, 3F, 0}, {PlumanItems.SAP_VIAL, 5F, 0}, {PlumanItems.SYMBIOTIC_SPORE, 8F, 1}};
        for (Object[] offering : offerings) {
            // Health is reset to 1 before each offering, so the expected value is 1 plus the row's
            // heal, e.g. 1 + 8 = 9 for the spore.
            helper.setHealth(1.0F);
            ItemStack stack = host.hold((Item) offering[0], 2);
            assertEquals(InteractionResult.SUCCESS_SERVER, host.player.interactOn(helper, InteractionHand.MAIN_HAND));
            assertEquals(1.0F + (float) offering[1], helper.getHealth());
            // Holding 2 and finding 1 left shows that each offering uses up exactly one item.
            assertEquals(1, stack.getCount());
            assertEquals(offering[2], host.player.getEffect(MobEffects.REGENERATION).getAmplifier());
            assertEquals(offering[0] == PlumanItems.SYMBIOTIC_SPORE, host.player.hasEffect(MobEffects.ABSORPTION));
        }
        // After the three accepted offerings, reputation and trust are both 3 and the sharing
        // message appears three times.
        assertEquals(3, host.state().playerReputation(host.player.getUUID()));
        assertEquals(3, host.state().globalTrust());
        assertEquals(3, Collections.frequency(host.messages(), "The symbiosis helper shares its strength with you."));
    }

    @Test
    void immuneCellIsTamedOnlyWhenWorldAndPlayerQualify() {
        TamableAnimal cell = spawn(IMMUNE_CELL, 0.5, 64, 0.5);
        // A fresh world fails the taming check, so the first interaction passes and the cell stays
        // wild.
        assertEquals(InteractionResult.PASS, host.player.interactOn(cell, InteractionHand.MAIN_HAND));
        assertFalse(cell.isTame());
        // A FEED_TISSUE restoration of 250 is enough for the next interaction to tame the cell and
        // make host.player its owner.
        host.state().recordRestoration(host.player.getUUID(), home, RestorationAction.FEED_TISSUE, 250);
        assertEquals(InteractionResult.SUCCESS_SERVER, host.player.interactOn(cell, InteractionHand.MAIN_HAND));
        assertTrue(cell.isOwnedBy(host.player));
    }

    /**
     * Builds a state straight from a saved map through the codec, setting only global trust and
     * one random player's reputation, so the thresholds can be probed without ticking a world.
     */
    private static boolean canTame(int trust, int reputation) {
        UUID player = UUID.randomUUID();
        Map<String, Object> saved = Map.of("global_trust", trust, "player_reputation", List.of(Map.of("player", player.toString(), "value", reputation)));
        return PlumanWorldState.CODEC.parse(saved).getOrThrow().canTameImmuneCell(player);
    }

    @Test
    void tamingNeedsTrust25AndReputation8() {
        // 25 and 8 is the lowest passing pair; one below on either side fails even when the other
        // value is very high.
        assertTrue(canTame(25, 8));
        assertFalse(canTame(24, 100));
        assertFalse(canTame(100, 7));
    }

    @Test
    void microbiomeTraderOffersExactlyItsFourTrades() {
        List<MerchantOffer> offers = spawn(MICROBIOME_TRADER, 0.5, 64, 0.5).getOffers();
        // Each offer is rendered as count and path, with the optional second cost joined by " + ",
        // so the list pins the items, the amounts and the order.
        assertEquals(List.of("4 living_flesh -> 3 polyp_seed", "1 symbiotic_spore -> 6 nerve_thread",
                "2 immune_resin -> 4 scab_plaster", "2 marrow_shard + 1 sap_vial -> 5 edible_polyp"),
                offers.stream().map(o -> text(o.itemCostA().itemStack()) + o.itemCostB().map(b -> " + " + text(b.itemStack())).orElse("") + " -> " + text(o.result())).toList());
    }

    private static String text(ItemStack stack) {
        // Uses only the registry path, so the namespace is not compared.
        return stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
    }

    private boolean spawns(EntityType<?> type, BlockPos pos) {
        // Uses the NATURAL spawn reason, so the natural spawn placement rules decide the result at
        // pos.
        return SpawnPlacements.checkSpawnRules(type, host.overworld, EntitySpawnReason.NATURAL, pos, host.overworld.getRandom());
    }

    @Test
    void plumanMobsSpawnOnlyInPlumanBiomesAndMonstersNotOnPeaceful() {
        BlockPos pos = new BlockPos(0, 64, 0);
        host.place(pos.below(), PlumanBlocks.LIVING_FLESH);
        List<EntityType<?>> monsters = List.of(ANTIBODY, SYNAPSE_WATCHER, FLESH_TICK, GUT_TAPEWORM);
        List<EntityType<?>> creatures = List.of(SYMBIOSIS_HELPER, IMMUNE_CELL, MICROBIOME_TRADER);
        // The block below is living flesh but the biome is the default one, so no type spawns; the
        // block alone is not enough.
        assertTrue(monsters.stream().noneMatch(type -> spawns(type, pos)));
        assertTrue(creatures.stream().noneMatch(type -> spawns(type, pos)));
        // Changing only the biome at pos to flesh_plains is enough for every listed monster to
        // pass.
        host.overworld.setBiome(pos, ResourceKey.create(Registries.BIOME, PlumanMod.id("flesh_plains")));
        assertTrue(monsters.stream().allMatch(type -> spawns(type, pos)));
        // On PEACEFUL the monsters fail again, while the passive creatures still pass in the same
        // biome.
        host.server.setDifficulty(Difficulty.PEACEFUL);
        assertTrue(monsters.stream().noneMatch(type -> spawns(type, pos)));
        assertTrue(creatures.stream().allMatch(type -> spawns(type, pos)));
    }

    @Test
    void hostileMobsHuntPlayersAndSoundLikeTheirType() {
        Map<EntityType<? extends Mob>, List<SoundEvent>> sounds = Map.of(
                ANTIBODY, List.of(PlumanSoundEvents.ANTIBODY_AMBIENT, PlumanSoundEvents.ANTIBODY_HURT, PlumanSoundEvents.ANTIBODY_DEATH),
                MARROW_CRAWLER, List.of(PlumanSoundEvents.MARROW_CRAWLER_AMBIENT, PlumanSoundEvents.MARROW_CRAWLER_HURT, PlumanSoundEvents.MARROW_CRAWLER_DEATH),
                BILE_PARASITE, List.of(PlumanSoundEvents.BILE_PARASITE_AMBIENT, PlumanSoundEvents.BILE_PARASITE_HURT, PlumanSoundEvents.BILE_PARASITE_DEATH),
                SYNAPSE_WATCHER, List.of(PlumanSoundEvents.SYNAPSE_WATCHER_AMBIENT, PlumanSoundEvents.SYNAPSE_WATCHER_HURT, PlumanSoundEvents.SYNAPSE_WATCHER_DEATH),
                FLESH_TICK, List.of(PlumanSoundEvents.FLESH_TICK_AMBIENT, PlumanSoundEvents.FLESH_TICK_HURT, PlumanSoundEvents.FLESH_TICK_DEATH),
                GUT_TAPEWORM, List.of(PlumanSoundEvents.GUT_TAPEWORM_AMBIENT, PlumanSoundEvents.GUT_TAPEWORM_HURT, PlumanSoundEvents.GUT_TAPEWORM_DEATH));
        sounds.forEach((type, expected) -> {
            Mob mob = spawn(type, 0.5, 64, 0.5);
            // Each mob must have exactly these goal priorities and classes, listed in the
            // selector's iteration order.
            assertEquals(List.of("0 FloatGoal", "2 MeleeAttackGoal", "6 RandomStrollGoal"), goals(mob.goalSelector.getAvailableGoals()));
            assertEquals(List.of("1 HurtByTargetGoal", "2 NearestAttackableTargetGoal"), goals(mob.targetSelector.getAvailableGoals()));
            // Index 1 of the copy is the same entry as the second string just asserted, the
            // NearestAttackableTargetGoal, because both follow the same set's iteration order.
            WrappedGoal hunt = List.copyOf(mob.targetSelector.getAvailableGoals()).get(1);
            assertEquals(Player.class, ((NearestAttackableTargetGoal<?>) hunt.getGoal()).targetType);
            // The sound count is taken before acting, so only the four new sounds are compared.
            int seen = host.overworld.sounds().size();
            mob.playAmbientSound();
            mob.hurtServer(host.overworld, host.overworld.damageSources().magic(), 1.0F);
            // The 1-damage hit plays one hurt sound and the killing hit plays hurt and then death,
            // giving ambient, hurt, hurt, death.
            mob.hurtServer(host.overworld, host.overworld.damageSources().magic(), 1000.0F);
            assertEquals(List.of(expected.get(0), expected.get(1), expected.get(1), expected.get(2)),
                    host.overworld.sounds().subList(seen, seen + 4).stream().map(s -> s.sound()).toList(), type.toString());
        });
    }

    private static List<String> goals(Set<WrappedGoal> goals) {
        // Renders each goal as its priority and simple class name, so the assertions compare plain
        // strings.
        return goals.stream().map(g -> g.getPriority() + " " + g.getGoal().getClass().getSimpleName()).toList();
    }

    @Test
    void boatItemsPlaceTheirBoatsWhichSpeedUpInBloodAndDropTheirItem() {
        Map<Item, EntityType<?>> boats = Map.of(PlumanItems.LIVING_BOAT, LIVING_BOAT, PlumanItems.FLESH_BOAT, FLESH_BOAT, PlumanItems.FLESH_CHEST_BOAT, FLESH_CHEST_BOAT);
        int x = 0;
        for (Map.Entry<Item, EntityType<?>> boat : boats.entrySet()) {
            // Each boat gets its own blood block 4 blocks further along x (4, 8, 12), so earlier
            // boats and drops never share a spot.
            BlockPos pos = new BlockPos(x += 4, 64, 0);
            host.place(pos, PlumanBlocks.BLOOD);
            ItemStack stack = host.hold(boat.getKey(), 1);
            // use clicks the top face of the blood block, and placing the boat uses up the single
            // held item.
            assertEquals(InteractionResult.SUCCESS_SERVER, host.use(pos));
            assertTrue(stack.isEmpty());
            assertEquals(PlumanSoundEvents.LIVING_BOAT_PLACE, host.overworld.sounds().get(host.overworld.sounds().size() - 1).sound());
            Entity placed = host.overworld.allEntities().stream().filter(e -> e.getType() == boat.getValue()).findFirst().orElseThrow();
            // The boat sits at the centre of the blood block at the block's own y, not on top of
            // it.
            assertEquals(new Vec3(x + 0.5, 64, 0.5), placed.position());

            placed.setDeltaMovement(0.5, -0.1, 0.0);
            host.tick(1);
            // One tick in blood raises x speed from 0.5 to 0.54 and leaves y at -0.1.
            assertEquals(0.54, placed.getDeltaMovement().x, 1.0E-9);
            assertEquals(-0.1, placed.getDeltaMovement().y);

            // A single 1-damage player hit removes the boat and drops the item it was placed from.
            placed.hurtServer(host.overworld, host.overworld.damageSources().playerAttack(host.player), 1.0F);
            assertFalse(host.overworld.allEntities().contains(placed));
            // reduce keeps the last ItemEntity in the list, which the test takes to be the boat's
            // drop.
            Entity drop = host.overworld.allEntities().stream().filter(ItemEntity.class::isInstance).reduce((a, b) -> b).orElseThrow();
            assertEquals(boat.getKey(), ((ItemEntity) drop).getItem().getItem());
        }
    }

    @Test
    void bloodMovementIsCappedKeepingDirection() {
        // The input's horizontal speed is hypot(0.6, 0.8) = 1.0; it is cut to 0.65 in the same 3:4
        // direction, so x is 0.39 and z is 0.52, while y passes through unchanged.
        Vec3 capped = PlumanMovement.bloodstreamBoatMovement(new Vec3(0.6, -0.3, 0.8));
        assertEquals(0.65, Math.hypot(capped.x, capped.z), 1.0E-9);
        assertEquals(0.75, capped.x / capped.z, 1.0E-9);
        assertEquals(-0.3, capped.y);
        // A zero vector comes back as zero.
        assertEquals(Vec3.ZERO, PlumanMovement.bloodstreamBoatMovement(Vec3.ZERO));
    }

    @Test
    void wornBreathGliderGlidesAndLungDraftLiftsGliders() {
        BlockPos pos = host.player.blockPosition();
        // The lung draft is placed in the player's own block, so checkInsideBlocks runs its effect
        // on the player.
        host.place(pos, PlumanBlocks.LUNG_DRAFT);
        host.player.setDeltaMovement(0.1, -0.5, 0.0);
        host.player.fallDistance = 10.0D;
        // Without fall flying the draft leaves the -0.5 fall speed unchanged.
        host.player.checkInsideBlocks();
        assertEquals(-0.5, host.player.getDeltaMovement().y);

        host.hold(PlumanItems.BREATH_GLIDER, 1);
        // Holding the glider in the hand is not enough; it has to be worn in the chest slot.
        assertFalse(host.player.tryToStartFallFlying());
        host.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(PlumanItems.BREATH_GLIDER));
        // Fabric's custom elytra event accepts the worn glider, and then fall flying can start.
        assertTrue(EntityElytraEvents.CUSTOM.invoker().useCustomElytra(host.player, false));
        assertTrue(host.player.tryToStartFallFlying());
        assertTrue(host.player.isFallFlying());

        // While the player glides, the draft turns motion (0.1, -0.5) into (0.103, -0.415) and
        // clears the 10 blocks of fall distance.
        host.player.checkInsideBlocks();
        assertEquals(0.103, host.player.getDeltaMovement().x, 1.0E-9);
        assertEquals(-0.415, host.player.getDeltaMovement().y, 1.0E-9);
        assertEquals(0.0D, host.player.fallDistance);
    }
}
