/*
 * Hooks the mod's gameplay into Fabric and vanilla event callbacks; register() must run once at
 * startup. Kills, block breaks and block clicks feed the shared progression state from
 * PlumanRuntime.state, and player-facing changes are pushed to the client through syncProgression.
 * Every server tick advances the runtime, applies mood-weather effects to exposed players, then
 * applies queued world events (antibody swarms, tremors, ore growth) to the level whose dimension
 * id matches. Gate blocks teleport players between dimensions: the code looks for a safe arrival
 * column, builds a rib-bone pad with a return gate there, and only then moves the player.
 */
package com.nordevex.pluman.registry;

import com.nordevex.pluman.block.ToolSeedCropBlock;
import com.nordevex.pluman.block.entity.PheromoneBeaconBlockEntity;
import com.nordevex.pluman.block.entity.StomachChestBlockEntity;
import com.nordevex.pluman.core.MiningAction;
import com.nordevex.pluman.core.MoodWeather;
import com.nordevex.pluman.core.OfferingType;
import com.nordevex.pluman.core.PlumanEvent;
import com.nordevex.pluman.core.RestorationAction;
import com.nordevex.pluman.entity.PlumanParasiteEntity;
import com.nordevex.pluman.network.PlumanProgressionSync;

import java.util.Set;

import net.fabricmc.fabric.api.entity.event.v1.EntityElytraEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerEntityCombatEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

public final class PlumanEvents {
    /**
     * Acid rain fires only on ticks where the server tick count is a multiple of 80, so tick 160
     * hurts exposed players and tick 161 does not.
     */
    private static final int ACID_RAIN_INTERVAL_TICKS = 80;
    private static final int TARGETED_THUNDER_INTERVAL_TICKS = 400;
    /**
     * This damage is applied directly to the player in addition to spawning the visual bolt, so
     * the hit happens even if the bolt cannot be created.
     */
    private static final float TARGETED_THUNDER_DAMAGE = 1.0F;

    private PlumanEvents() {
    }

    /**
     * Each call adds another set of listeners to the Fabric events, so calling it twice would
     * double every effect and every recorded progression value.
     */
    public static void register() {
        registerOrganicMaterialHooks();
        // ALLOW lets every living entity glide, so whether flight is granted depends on the CUSTOM
        // check below, which reports custom flight only while the chest slot holds BREATH_GLIDER.
        EntityElytraEvents.ALLOW.register(living -> true);
        EntityElytraEvents.CUSTOM.register((living, tickElytra) -> living.getItemBySlot(EquipmentSlot.CHEST).is(PlumanItems.BREATH_GLIDER));
        // Only kills by a server player count. The two type checks are independent, and the client
        // is synced once at most even when both of them match.
        ServerEntityCombatEvents.AFTER_KILLED_OTHER_ENTITY.register((level, killer, killed, damageSource) -> {
            if (killer instanceof ServerPlayer player) {
                boolean changedProgression = false;
                if (killed instanceof PlumanParasiteEntity) {
                    // The hunt is credited with a fixed value of 18 to the region where the victim
                    // died, not the killer's region.
                    PlumanRuntime.state(level).recordParasiteHunt(player.getUUID(), PlumanRuntime.region(level, killed.blockPosition()), 18);
                    changedProgression = true;
                }
                if (killed.getType() == PlumanEntities.ANTIBODY) {
                    PlumanRuntime.state(level).noteAntibodiesRemoved(PlumanRuntime.region(level, killed.blockPosition()), 1);
                    changedProgression = true;
                }
                if (changedProgression) {
                    syncProgression(player);
                }
            }
        });
        // The runtime ticks first, so the weather read and the events drained afterwards belong to
        // the same logical tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            PlumanRuntime.tick();
            applyMoodEffects(server);
            dispatchQueuedEvents(server);
        });
        // Each block broken inside a Pluman context counts as one FAST_DIGGING action in the
        // breaking block's region, stamped with the runtime's logical tick.
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            if (PlumanRuntime.isPlumanContext(level, pos, state)) {
                PlumanRuntime.state(level).recordMining(player.getUUID(), PlumanRuntime.region(level, pos), MiningAction.FAST_DIGGING, 1, PlumanRuntime.logicalTick());
            }
        });
        // On the client this returns PASS, so all effects happen on the server. Branches run in a
        // fixed order and the first that handles the click returns; if the held item doesn't
        // match, control falls through and ends in PASS, leaving vanilla interaction untouched.
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (level.isClientSide()) {
                return InteractionResult.PASS;
            }
            // Gate targets toggle: a bile gate leads to the Nether, or back to the overworld when
            // used inside the Nether.
            if (level.getBlockState(hitResult.getBlockPos()).is(PlumanBlocks.BILE_GATE)) {
                return activateGate(player, level, hitResult.getBlockPos(), bileGateTarget(level), PlumanBlocks.BILE_GATE);
            }
            if (level.getBlockState(hitResult.getBlockPos()).is(PlumanBlocks.SYNAPSE_GATE)) {
                return activateGate(player, level, hitResult.getBlockPos(), synapseGateTarget(level), PlumanBlocks.SYNAPSE_GATE);
            }
            if (level.getBlockState(hitResult.getBlockPos()).is(PlumanBlocks.PHEROMONE_BEACON)) {
                ItemStack stack = player.getItemInHand(hand);
                // Creative players feed the beacon without using up the item. The restoration
                // credit of 10 and the sync happen only if a beacon block entity is present.
                if (isPheromoneFuel(stack)) {
                    BlockEntity beaconEntity = level.getBlockEntity(hitResult.getBlockPos());
                    if (beaconEntity instanceof PheromoneBeaconBlockEntity beacon) {
                        if (!player.isCreative()) {
                            stack.shrink(1);
                        }
                        beacon.addFuel(1);
                        PlumanRuntime.state(level).recordRestoration(player.getUUID(), PlumanRuntime.region(level, hitResult.getBlockPos()), RestorationAction.PHEROMONE_CALM, 10);
                        level.playSound(null, hitResult.getBlockPos(), PlumanSoundEvents.PHEROMONE_BEACON_FEED, SoundSource.BLOCKS, 0.7F, 0.9F);
                        player.sendSystemMessage(Component.translatable("message.pluman.pheromone_beacon.fed"));
                        syncProgression(player);
                        return InteractionResult.SUCCESS_SERVER;
                    }
                }
            }
            Block targetBlock = level.getBlockState(hitResult.getBlockPos()).getBlock();
            // The crop's own feed method decides whether the held stack is accepted. Restoration
            // (4 points) is recorded only when it returns true.
            if (targetBlock instanceof ToolSeedCropBlock crop) {
                ItemStack stack = player.getItemInHand(hand);
                if (crop.feed(level, hitResult.getBlockPos(), level.getBlockState(hitResult.getBlockPos()), stack, player)) {
                    PlumanRuntime.state(level).recordRestoration(player.getUUID(), PlumanRuntime.region(level, hitResult.getBlockPos()), RestorationAction.FEED_TISSUE, 4);
                    syncProgression(player);
                    return InteractionResult.SUCCESS_SERVER;
                }
            }
            if (level.getBlockState(hitResult.getBlockPos()).is(PlumanBlocks.STOMACH_CHEST)) {
                BlockEntity stomachEntity = level.getBlockEntity(hitResult.getBlockPos());
                if (stomachEntity instanceof StomachChestBlockEntity stomach) {
                    ItemStack stack = player.getItemInHand(hand);
                    // The food value doubles as the restoration amount: a sap vial feeds 4 and
                    // records 4 FEED_TISSUE points.
                    int food = stomachFood(stack);
                    if (food > 0) {
                        if (!player.isCreative()) {
                            stack.shrink(1);
                        }
                        stomach.feed(food);
                        PlumanRuntime.state(level).recordRestoration(player.getUUID(), PlumanRuntime.region(level, hitResult.getBlockPos()), RestorationAction.FEED_TISSUE, food);
                        player.sendSystemMessage(Component.translatable("message.pluman.stomach_chest.fed"));
                        syncProgression(player);
                        return InteractionResult.SUCCESS_SERVER;
                    }
                    // Non-food items open the chest's menu. Sneaking skips this and the click
                    // falls through to the final PASS, since none of the later block checks can
                    // match a stomach chest.
                    if (!player.isShiftKeyDown() && player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.openMenu(stomach);
                        return InteractionResult.SUCCESS_SERVER;
                    }
                }
            }
            if (level.getBlockState(hitResult.getBlockPos()).is(PlumanBlocks.TISSUE_MOUTH)) {
                ItemStack stack = player.getItemInHand(hand);
                OfferingType offering = offeringFor(stack);
                if (offering != null) {
                    // The output nodule is placed before anything is consumed. If the space above
                    // is not replaceable, nothing is used up or recorded, yet SUCCESS is returned
                    // so the click is still treated as handled.
                    if (!safePlaceOutput(level, hitResult.getBlockPos().above(), PlumanBlocks.ORE_NODULE)) {
                        player.sendSystemMessage(Component.translatable("message.pluman.tissue_mouth.blocked"));
                        return InteractionResult.SUCCESS_SERVER;
                    }
                    PlumanRuntime.state(level).feedTissueMouth(player.getUUID(), PlumanRuntime.region(level, hitResult.getBlockPos()), offering, 1);
                    if (!player.isCreative()) {
                        stack.shrink(1);
                    }
                    level.playSound(null, hitResult.getBlockPos(), PlumanSoundEvents.PLANET_ACCEPTS_OFFERING, SoundSource.BLOCKS, 0.75F, 0.8F);
                    player.sendSystemMessage(Component.translatable("message.pluman.tissue_mouth.accepted"));
                    syncProgression(player);
                    return InteractionResult.SUCCESS_SERVER;
                }
            }
            if (level.getBlockState(hitResult.getBlockPos()).is(PlumanBlocks.ORGAN_LOOM)) {
                ItemStack stack = player.getItemInHand(hand);
                Item shaped = organLoomOutput(stack);
                if (shaped != null) {
                    // The output is built before the input shrinks, and it always holds one item.
                    ItemStack output = new ItemStack(shaped);
                    if (!player.isCreative()) {
                        stack.shrink(1);
                    }
                    // When the inventory can't take the shaped item, it drops one block above the
                    // loom rather than being lost.
                    if (!player.addItem(output)) {
                        dropOverflow(level, hitResult.getBlockPos().above(), output);
                    }
                    PlumanRuntime.state(level).recordRestoration(player.getUUID(), PlumanRuntime.region(level, hitResult.getBlockPos()), RestorationAction.FEED_TISSUE, 6);
                    level.playSound(null, hitResult.getBlockPos(), PlumanSoundEvents.ORGAN_LOOM_SHAPE, SoundSource.BLOCKS, 0.7F, 0.95F);
                    player.sendSystemMessage(Component.translatable("message.pluman.organ_loom.shaped"));
                    syncProgression(player);
                    return InteractionResult.SUCCESS_SERVER;
                }
            }
            if (level.getBlockState(hitResult.getBlockPos()).is(PlumanBlocks.HEART_ANCHOR)) {
                ItemStack stack = player.getItemInHand(hand);
                if (isHeartAnchorFood(stack)) {
                    // Like the tissue mouth, the glowing sap must fit above the anchor before the
                    // food is taken and the 20-point CALM_ORGAN credit is recorded.
                    if (!safePlaceOutput(level, hitResult.getBlockPos().above(), PlumanBlocks.GLOWING_SAP)) {
                        player.sendSystemMessage(Component.translatable("message.pluman.heart_anchor.blocked"));
                        return InteractionResult.SUCCESS_SERVER;
                    }
                    if (!player.isCreative()) {
                        stack.shrink(1);
                    }
                    PlumanRuntime.state(level).recordRestoration(player.getUUID(), PlumanRuntime.region(level, hitResult.getBlockPos()), RestorationAction.CALM_ORGAN, 20);
                    level.playSound(null, hitResult.getBlockPos(), PlumanSoundEvents.HEART_ANCHOR_FEED, SoundSource.BLOCKS, 0.8F, 0.85F);
                    player.sendSystemMessage(Component.translatable("message.pluman.heart_anchor.fed"));
                    syncProgression(player);
                    return InteractionResult.SUCCESS_SERVER;
                }
            }
            return InteractionResult.PASS;
        });
    }

    /**
     * registerCopyState keeps properties such as log axis when the block is stripped.
     */
    private static void registerOrganicMaterialHooks() {
        StrippableBlockRegistry.registerCopyState(PlumanBlocks.FLESH_LOG, PlumanBlocks.STRIPPED_FLESH_LOG);
        StrippableBlockRegistry.registerCopyState(PlumanBlocks.FLESH_WOOD, PlumanBlocks.STRIPPED_FLESH_WOOD);

        FlammableBlockRegistry flammables = FlammableBlockRegistry.getDefaultInstance();
        // Set.of rejects duplicate elements, so adding the same block twice here would throw at
        // startup. Iteration order does not matter because each block gets the same values.
        for (Block block : Set.of(
                PlumanBlocks.FLESH_LOG,
                PlumanBlocks.STRIPPED_FLESH_LOG,
                PlumanBlocks.FLESH_WOOD,
                PlumanBlocks.STRIPPED_FLESH_WOOD,
                PlumanBlocks.FLESH_PLANKS,
                PlumanBlocks.FLESH_STAIRS,
                PlumanBlocks.FLESH_SLAB,
                PlumanBlocks.FLESH_FENCE,
                PlumanBlocks.FLESH_FENCE_GATE,
                PlumanBlocks.FLESH_SHELF,
                PlumanBlocks.FLESH_LEAVES
        )) {
            // Burn chance 5 and spread chance 20 are applied to every listed flesh block.
            flammables.add(block, 5, 20);
        }

        // Fuel times scale with the context's base smelt time, and the code multiplies before
        // dividing to keep precision. With a base of 200: logs and planks burn 300, slab 150,
        // button and rod 100, hanging sign 800, boats 1200, coal clot and charred flesh 1600.
        FuelValueEvents.BUILD.register((builder, context) -> {
            int smelt = context.baseSmeltTime();
            builder.add(PlumanItems.FLESH_LOG, smelt * 3 / 2);
            builder.add(PlumanItems.STRIPPED_FLESH_LOG, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_WOOD, smelt * 3 / 2);
            builder.add(PlumanItems.STRIPPED_FLESH_WOOD, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_PLANKS, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_STAIRS, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_SLAB, smelt * 3 / 4);
            builder.add(PlumanItems.FLESH_FENCE, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_FENCE_GATE, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_DOOR, smelt);
            builder.add(PlumanItems.FLESH_TRAPDOOR, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_BUTTON, smelt / 2);
            builder.add(PlumanItems.FLESH_PRESSURE_PLATE, smelt * 3 / 2);
            builder.add(PlumanItems.FLESH_SIGN, smelt);
            builder.add(PlumanItems.FLESH_HANGING_SIGN, smelt * 4);
            builder.add(PlumanItems.FLESH_BOAT, smelt * 6);
            builder.add(PlumanItems.FLESH_CHEST_BOAT, smelt * 6);
            builder.add(PlumanItems.TENDON_ROD, smelt / 2);
            builder.add(PlumanItems.COAL_CLOT, smelt * 8);
            builder.add(PlumanItems.CHARRED_FLESH, smelt * 8);
        });
    }

    /**
     * One weather value from the server-wide state applies to all levels. Only players standing in
     * a Pluman context who are neither creative nor spectating are affected, and CALM skips the
     * whole loop.
     */
    private static void applyMoodEffects(MinecraftServer server) {
        MoodWeather weather = PlumanRuntime.state(server).currentWeather();
        if (weather == MoodWeather.CALM) {
            return;
        }
        for (ServerLevel level : server.getAllLevels()) {
            for (ServerPlayer player : level.players()) {
                if (!PlumanRuntime.isPlumanContext(level, player.blockPosition())
                        || player.isCreative()
                        || player.isSpectator()) {
                    continue;
                }
                if (weather == MoodWeather.HEALING_MIST && PlumanRuntime.state(server).playerReputation(player.getUUID()) >= 0
                        && !player.hasEffect(MobEffects.REGENERATION)) {
                    // Regeneration is given again once it runs out, so it keeps healing while the
                    // player stays eligible; renewing it every tick would restart its countdown
                    // before it ever healed. A reputation of exactly zero still qualifies.
                    player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, true, true));
                }
                if (weather == MoodWeather.ACID_RAIN
                        && server.getTickCount() % ACID_RAIN_INTERVAL_TICKS == 0
                        && isExposedToMoodWeather(level, player)) {
                    player.addEffect(new MobEffectInstance(MobEffects.POISON, 120, 0, false, true));
                    player.hurtServer(level, level.damageSources().magic(), 1.0F);
                    level.playSound(null, player.blockPosition(), PlumanSoundEvents.WEATHER_ACID_RAIN, SoundSource.WEATHER, 0.35F, 0.9F);
                }
                // Thunder strikes each exposed player once every 400 ticks. Poison and damage from
                // acid rain can't stack with this because only one weather is active at a time.
                if (weather == MoodWeather.TARGETED_THUNDER
                        && server.getTickCount() % TARGETED_THUNDER_INTERVAL_TICKS == 0
                        && isExposedToMoodWeather(level, player)) {
                    strikePlayer(level, player);
                }
            }
        }
    }

    /**
     * The check starts at head height and uses the below-water sky test, so a swimmer under open
     * sky still counts as exposed while any roof shields the player.
     */
    private static boolean isExposedToMoodWeather(ServerLevel level, ServerPlayer player) {
        return level.canSeeSkyFromBelowWater(player.blockPosition().above());
    }

    /**
     * The bolt is placed on the player and credited to them. The fixed damage below is applied
     * whether or not the bolt entity could be created.
     */
    private static void strikePlayer(ServerLevel level, ServerPlayer player) {
        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
        if (lightning != null) {
            lightning.setCause(player);
            lightning.setPos(player.position());
            level.addFreshEntity(lightning);
        }
        player.hurtServer(level, level.damageSources().lightningBolt(), TARGETED_THUNDER_DAMAGE);
    }

    private static ResourceKey<Level> bileGateTarget(Level level) {
        return level.dimension().equals(Level.NETHER) ? Level.OVERWORLD : Level.NETHER;
    }

    /**
     * The synapse gate works the same way for the End: it leads to the End, or back to the
     * overworld from inside it.
     */
    private static ResourceKey<Level> synapseGateTarget(Level level) {
        return level.dimension().equals(Level.END) ? Level.OVERWORLD : Level.END;
    }

    /**
     * Steps run in order: resolve the target level, pick an arrival spot, build the return gate,
     * and only then teleport. A missing level or a blocked spot leaves the player in place with a
     * message but still reports SUCCESS, and client-side objects get PASS.
     */
    private static InteractionResult activateGate(Player player, Level level, BlockPos gatePos, ResourceKey<Level> targetKey, Block returnGate) {
        if (!(player instanceof ServerPlayer serverPlayer) || !(level instanceof ServerLevel currentLevel)) {
            return InteractionResult.PASS;
        }
        ServerLevel targetLevel = currentLevel.getServer().getLevel(targetKey);
        if (targetLevel == null) {
            serverPlayer.sendSystemMessage(Component.translatable("message.pluman.gate.unavailable"));
            return InteractionResult.SUCCESS_SERVER;
        }
        BlockPos arrival = arrivalFor(serverPlayer, currentLevel, targetLevel, targetKey);
        if (!createReturnGate(targetLevel, arrival, returnGate)) {
            serverPlayer.sendSystemMessage(Component.translatable("message.pluman.gate.blocked"));
            return InteractionResult.SUCCESS_SERVER;
        }
        // The player is put in the cleared block above the new gate, centred on it by the +0.5
        // offsets.
        BlockPos playerPos = arrival.above();
        SoundEvent gateSound = returnGate == PlumanBlocks.SYNAPSE_GATE
                ? PlumanSoundEvents.SYNAPSE_GATE_OPEN
                : PlumanSoundEvents.BILE_GATE_OPEN;
        currentLevel.playSound(null, gatePos, gateSound, SoundSource.BLOCKS, 0.8F, 0.7F);
        targetLevel.playSound(null, playerPos, gateSound, SoundSource.BLOCKS, 0.7F, 0.9F);
        // The empty relative-movement set makes the coordinates absolute, and the current yaw and
        // pitch carry over.
        serverPlayer.teleportTo(targetLevel, playerPos.getX() + 0.5D, playerPos.getY(), playerPos.getZ() + 0.5D, Set.of(), serverPlayer.getYRot(), serverPlayer.getXRot(), true);
        serverPlayer.sendSystemMessage(Component.translatable("message.pluman.gate.teleported"));
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Only overworld-to-Nether trips and the reverse are scaled: overworld x=800 arrives at Nether
     * x=100, and Nether x=100 arrives at 800. Trips to or from the End keep raw coordinates.
     * Mth.floor rounds negatives down, so -0.5 becomes block -1.
     */
    private static BlockPos arrivalFor(ServerPlayer player, ServerLevel currentLevel, ServerLevel targetLevel, ResourceKey<Level> targetKey) {
        Vec3 current = player.position();
        double x = current.x();
        double z = current.z();
        // Nether coordinates are scaled 1:8 relative to the overworld
        if (currentLevel.dimension().equals(Level.OVERWORLD) && targetKey.equals(Level.NETHER)) {
            x /= 8.0D;
            z /= 8.0D;
        } else if (currentLevel.dimension().equals(Level.NETHER) && targetKey.equals(Level.OVERWORLD)) {
            x *= 8.0D;
            z *= 8.0D;
        }
        return findSafeArrival(targetLevel, Mth.floor(x), Mth.floor(z));
    }

    /**
     * The Y range stays 4 blocks inside the level's build limits. Rings of radius 0 to 12 cover a
     * 25 by 25 area, with ring 1 having 8 columns. If no column passes, the surface at the target
     * column is returned unchecked, and createReturnGate may then refuse it.
     */
    private static BlockPos findSafeArrival(ServerLevel level, int blockX, int blockZ) {
        int minY = level.getMinY() + 4;
        int maxY = level.getMaxY() - 4;
        // Search outward in square rings around the target column
        for (int radius = 0; radius <= 12; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // This skips inner cells so each radius tests only its outer ring, and nearer
                    // columns win.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
                        continue;
                    }
                    int x = blockX + dx;
                    int z = blockZ + dz;
                    // The heightmap gives the first Y above solid, non-leaf blocks, clamped into
                    // the searchable range.
                    int surfaceY = Mth.clamp(level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), minY, maxY);
                    BlockPos safe = scanColumnForSafeArrival(level, x, surfaceY, z, minY, maxY);
                    if (safe != null) {
                        return safe;
                    }
                }
            }
        }
        int fallbackY = Mth.clamp(level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, blockX, blockZ), minY, maxY);
        return new BlockPos(blockX, fallbackY, blockZ);
    }

    /**
     * The scan goes down from the surface to minY first, so caves below can be chosen; then it
     * checks up to 16 blocks above the surface. With startY 70 it tests 70 down to minY, then 71
     * to 86, capped at maxY. Null means the column has no spot.
     */
    private static BlockPos scanColumnForSafeArrival(ServerLevel level, int x, int startY, int z, int minY, int maxY) {
        for (int y = Math.min(startY, maxY); y >= minY; y--) {
            BlockPos candidate = new BlockPos(x, y, z);
            if (isSafeArrivalSpace(level, candidate)) {
                return candidate;
            }
        }
        for (int y = Math.min(startY + 1, maxY); y <= Math.min(startY + 16, maxY); y++) {
            BlockPos candidate = new BlockPos(x, y, z);
            if (isSafeArrivalSpace(level, candidate)) {
                return candidate;
            }
        }
        return null;
    }

    private static boolean isSafeArrivalSpace(ServerLevel level, BlockPos gatePos) {
        // These are the same 4-block margins as findSafeArrival, so positions from any caller are
        // kept away from the build limits.
        if (gatePos.getY() < level.getMinY() + 4 || gatePos.getY() > level.getMaxY() - 4) {
            return false;
        }
        // A spot needs the gate block and the two blocks above it clear of solids and fluids, plus
        // a buildable 3 by 3 floor beneath.
        return isClearForArrival(level, gatePos)
                && isClearForArrival(level, gatePos.above())
                && isClearForArrival(level, gatePos.above(2))
                && canBuildGatePad(level, gatePos.below());
    }

    /**
     * The checks are repeated because findSafeArrival's fallback position was never tested. The
     * pad goes down first, then the gate, then two blocks of air that clear replaceable plants or
     * snow from the player's space.
     */
    private static boolean createReturnGate(ServerLevel level, BlockPos gatePos, Block gate) {
        if (!isClearForArrival(level, gatePos)
                || !isClearForArrival(level, gatePos.above())
                || !isClearForArrival(level, gatePos.above(2))
                || !canBuildGatePad(level, gatePos.below())) {
            return false;
        }
        buildGatePad(level, gatePos.below());
        level.setBlockAndUpdate(gatePos, gate.defaultBlockState());
        level.setBlockAndUpdate(gatePos.above(), Blocks.AIR.defaultBlockState());
        level.setBlockAndUpdate(gatePos.above(2), Blocks.AIR.defaultBlockState());
        return true;
    }

    private static boolean isClearForArrival(ServerLevel level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return canReplaceForGate(state) && state.getFluidState().isEmpty();
    }

    private static boolean canBuildGatePad(ServerLevel level, BlockPos floor) {
        // The pad is the 3 by 3 square centred under the gate. Ordinary solid blocks are allowed
        // and get overwritten; only bedrock, lava or any fluid block it.
        for (BlockPos padPos : BlockPos.betweenClosed(floor.offset(-1, 0, -1), floor.offset(1, 0, 1))) {
            if (isUnsafeGatePadBlock(level.getBlockState(padPos))) {
                return false;
            }
        }
        return true;
    }

    private static void buildGatePad(ServerLevel level, BlockPos floor) {
        for (BlockPos padPos : BlockPos.betweenClosed(floor.offset(-1, 0, -1), floor.offset(1, 0, 1))) {
            // All nine positions become rib bone, whatever was there before.
            level.setBlockAndUpdate(padPos, PlumanBlocks.RIB_BONE.defaultBlockState());
        }
    }

    private static boolean isUnsafeGatePadBlock(BlockState state) {
        return state.is(Blocks.BEDROCK)
                || state.is(Blocks.LAVA)
                || !state.getFluidState().isEmpty();
    }

    private static boolean canReplaceForGate(BlockState state) {
        // Existing gates and lung draft count as replaceable, so arriving on a previously built
        // gate can overwrite it in place.
        return state.canBeReplaced()
                || state.is(PlumanBlocks.BILE_GATE)
                || state.is(PlumanBlocks.SYNAPSE_GATE)
                || state.is(PlumanBlocks.LUNG_DRAFT);
    }

    /**
     * Returns null when the item is not an offering, which makes the tissue-mouth branch fall
     * through. Living flesh maps to the RAW_FLESH offering.
     */
    private static OfferingType offeringFor(ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }
        if (stack.getItem() == PlumanItems.MARROW_SHARD) {
            return OfferingType.MARROW_SHARD;
        }
        if (stack.getItem() == PlumanItems.SAP_VIAL) {
            return OfferingType.SAP_VIAL;
        }
        if (stack.getItem() == PlumanItems.SYMBIOTIC_SPORE) {
            return OfferingType.SYMBIOTIC_SPORE;
        }
        if (stack.getItem() == PlumanItems.LIVING_FLESH) {
            return OfferingType.RAW_FLESH;
        }
        return null;
    }

    /**
     * Each accepted input maps to exactly one shaped item; null means the loom ignores the stack.
     */
    private static Item organLoomOutput(ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }
        if (stack.getItem() == PlumanItems.ORE_NODULE) {
            return PlumanItems.NERVE_THREAD;
        }
        if (stack.getItem() == PlumanItems.SAP_VIAL) {
            return PlumanItems.IMMUNE_RESIN;
        }
        if (stack.getItem() == PlumanItems.SYMBIOTIC_SPORE) {
            return PlumanItems.HEART_SEED;
        }
        return null;
    }

    private static boolean isHeartAnchorFood(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        return stack.getItem() == PlumanItems.HEART_SEED
                || stack.getItem() == PlumanItems.IMMUNE_RESIN
                || stack.getItem() == PlumanItems.BILE_GLAND
                || stack.getItem() == PlumanItems.SYNAPSE_LENS;
    }

    private static boolean isPheromoneFuel(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        return stack.getItem() == PlumanItems.HEART_SEED
                || stack.getItem() == PlumanItems.IMMUNE_RESIN
                || stack.getItem() == PlumanItems.SYMBIOTIC_SPORE
                || stack.getItem() == PlumanItems.EDIBLE_POLYP;
    }

    /**
     * Zero means not food; that is what lets the stomach-chest branch open the menu instead.
     * Larger values count both as stomach feed and as restoration.
     */
    private static int stomachFood(ItemStack stack) {
        if (stack.isEmpty()) {
            return 0;
        }
        if (stack.getItem() == PlumanItems.MARROW_SHARD) {
            return 2;
        }
        if (stack.getItem() == PlumanItems.SAP_VIAL || stack.getItem() == PlumanItems.EDIBLE_POLYP) {
            return 4;
        }
        if (stack.getItem() == PlumanItems.SYMBIOTIC_SPORE || stack.getItem() == PlumanItems.IMMUNE_RESIN) {
            return 6;
        }
        return 0;
    }

    /**
     * Only a replaceable position is filled. On false the world is unchanged, and callers use that
     * to skip consuming items.
     */
    private static boolean safePlaceOutput(Level level, BlockPos pos, Block block) {
        if (!level.getBlockState(pos).canBeReplaced()) {
            return false;
        }
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        return true;
    }

    /**
     * Empty stacks are skipped so no empty item entity is spawned.
     */
    private static void dropOverflow(Level level, BlockPos pos, ItemStack stack) {
        if (!stack.isEmpty()) {
            Block.popResource(level, pos, stack);
        }
    }

    /**
     * Events are applied in the order the state returns them. Events with no matching loaded
     * level, or of any other type, are ignored.
     */
    private static void dispatchQueuedEvents(MinecraftServer server) {
        for (PlumanEvent event : PlumanRuntime.state(server).drainQueuedEvents()) {
            ServerLevel level = levelFor(server, event);
            if (level == null) {
                continue;
            }
            if (event.type() == PlumanEvent.Type.ANTIBODY_SWARM) {
                dispatchAntibodySwarm(level, event);
            } else if (event.type() == PlumanEvent.Type.TREMOR) {
                dispatchTremor(level, event);
            } else if (event.type() == PlumanEvent.Type.ORE_NODULE_GROWTH) {
                dispatchOreGrowth(level, event);
            }
        }
    }

    private static ServerLevel levelFor(MinecraftServer server, PlumanEvent event) {
        for (ServerLevel level : server.getAllLevels()) {
            // Levels are matched on the full dimension identifier string, such as
            // "minecraft:overworld".
            if (level.dimension().identifier().toString().equals(event.region().dimension())) {
                return level;
            }
        }
        return null;
    }

    private static BlockPos regionCenter(ServerLevel level, PlumanEvent event) {
        // Regions are 512 blocks wide, so the centre is index*512+256: region 0 gives 256 and
        // region -1 gives -256. Y comes from the surface, clamped 2 blocks above the minimum and 3
        // below the maximum.
        int x = event.region().regionX() * 512 + 256;
        int z = event.region().regionZ() * 512 + 256;
        int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
        return new BlockPos(x, Mth.clamp(y, level.getMinY() + 2, level.getMaxY() - 3), z);
    }

    private static void dispatchAntibodySwarm(ServerLevel level, PlumanEvent event) {
        // Strength is clamped to 0 to 6. Antibodies fill a grid three wide: indices 0 to 2 sit at
        // z-1 and 3 to 5 at z, with x running -1 to 1, so index 4 lands at the centre. Only
        // entities that were actually created count toward the recorded total.
        int count = Math.min(6, Math.max(0, event.strength()));
        if (count == 0) {
            return;
        }
        BlockPos center = regionCenter(level, event);
        int spawned = 0;
        for (int index = 0; index < count; index++) {
            PlumanHostileEntity antibody = PlumanEntities.ANTIBODY.create(level, EntitySpawnReason.TRIGGERED);
            if (antibody != null) {
                BlockPos spawnPos = center.offset((index % 3) - 1, 0, (index / 3) - 1);
                antibody.setPos(spawnPos.getX() + 0.5D, spawnPos.getY(), spawnPos.getZ() + 0.5D);
                level.addFreshEntity(antibody);
                spawned++;
            }
        }
        if (spawned > 0) {
            PlumanRuntime.state(level).noteAntibodiesSpawned(event.region(), spawned, PlumanRuntime.logicalTick());
        }
    }

    private static void dispatchTremor(ServerLevel level, PlumanEvent event) {
        for (ServerPlayer player : level.players()) {
            if (PlumanRuntime.region(level, player.blockPosition()).equals(event.region())
                    && !player.isCreative()
                    && !player.isSpectator()) {
                player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, Math.min(2, Math.max(0, event.strength() - 1)), true, true));
                level.playSound(null, player.blockPosition(), PlumanSoundEvents.PLANET_TREMOR, SoundSource.BLOCKS, 0.55F, 0.75F);
            }
        }
    }

    private static void dispatchOreGrowth(ServerLevel level, PlumanEvent event) {
        BlockPos center = regionCenter(level, event);
        // Attempts are clamped to 1 to 4, so even strength 0 tries once. Candidates are the
        // diagonal corners in order (-1,-1), (1,-1), (-1,1), (1,1). Each needs a Pluman-context
        // block beneath, and the loop stops after the first placement, so an event grows at most
        // one nodule.
        int attempts = Math.max(1, Math.min(4, event.strength()));
        for (int index = 0; index < attempts; index++) {
            BlockPos candidate = center.offset(((index % 2) * 2) - 1, 0, ((index / 2) * 2) - 1);
            if (PlumanRuntime.isPlumanContext(level, candidate.below()) && safePlaceOutput(level, candidate, PlumanBlocks.ORE_NODULE)) {
                return;
            }
        }
    }

    /**
     * Only server players are synced; other player objects are ignored.
     */
    private static void syncProgression(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            PlumanProgressionSync.send(serverPlayer);
        }
    }
}
