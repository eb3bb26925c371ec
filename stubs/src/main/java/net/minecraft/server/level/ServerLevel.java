// Stand-in for Minecraft's ServerLevel: a server dimension that ticks, explodes, stores data and saves.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level implements WorldGenLevel, ServerLevelAccessor {
    private final MinecraftServer server;
    private final Map<String, Object> save;
    private final DimensionDataStorage dataStorage;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();

    /**
     * The save map stands for this dimension's folder: its saved data, blocks and block entities.
     */
    @SuppressWarnings("unchecked")
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, int minY, int height, Map<String, Object> save) {
        // Blocks and block entities live only in the save map handed in here and are read once at
        // construction, unlike Minecraft, which reads chunks from region files on disk as they
        // load.
        super(dimension, minY, height);
        this.server = server;
        this.save = save;
        this.dataStorage = new DimensionDataStorage((Map<String, Object>) save.computeIfAbsent("data", key -> new LinkedHashMap<>()));
        Map<String, Object> savedBlocks = (Map<String, Object>) save.getOrDefault("blocks", Map.of());
        Map<String, Object> savedBlockEntities = (Map<String, Object>) save.getOrDefault("block_entities", Map.of());
        savedBlocks.forEach((key, id) -> {
            BlockPos pos = parse(key);
            // Each block comes back in its default state, since only the block id is saved, so
            // state properties are not restored as they are in Minecraft.
            BlockState state = BuiltInRegistries.BLOCK.getValue(Identifier.parse((String) id)).defaultBlockState();
            blocks.put(pos, state);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                blockEntity.setLevel(this);
                blockEntity.loadCustomOnly(new ValueInput((Map<String, Object>) savedBlockEntities.getOrDefault(key, Map.of())));
                blockEntities.put(pos, blockEntity);
            }
        });
    }

    private static BlockPos parse(String key) {
        String[] parts = key.split(",");
        return new BlockPos(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    @Override
    public boolean isClientSide() {
        return false;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public Difficulty getDifficulty() {
        return server.getDifficulty();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public List<ServerPlayer> players() {
        return players;
    }

    @Override
    public List<Entity> allEntities() {
        List<Entity> all = super.allEntities();
        all.addAll(players);
        return all;
    }

    public void scheduleTick(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, server.getTickCount() + delay));
    }

    /**
     * One game tick: due block ticks, then entities and players, then block entity tickers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        List<ScheduledTick> due = new ArrayList<>();
        for (Iterator<ScheduledTick> iterator = scheduledTicks.iterator(); iterator.hasNext(); ) {
            ScheduledTick scheduled = iterator.next();
            if (scheduled.dueTick() <= server.getTickCount()) {
                due.add(scheduled);
                iterator.remove();
            }
        }
        for (ScheduledTick scheduled : due) {
            BlockState state = getBlockState(scheduled.pos());
            if (state.is(scheduled.block())) {
                state.tick(this, scheduled.pos(), getRandom());
            }
        }
        for (Entity entity : allEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = blockEntity.getBlockState();
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, (BlockEntityType) blockEntity.getType());
                if (ticker != null) {
                    ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
                }
            }
        }
    }

    /**
     * Host operation: every non-air block within the radius is removed, then told it was exploded.
     */
    public Explosion explode(Entity source, double x, double y, double z, float radius) {
        Explosion explosion = new Explosion(source, new Vec3(x, y, z), radius);
        List<BlockPos> hit = new ArrayList<>();
        for (BlockPos pos : blocks.keySet()) {
            double dx = pos.getX() + 0.5D - x;
            double dy = pos.getY() + 0.5D - y;
            double dz = pos.getZ() + 0.5D - z;
            if (dx * dx + dy * dy + dz * dz <= radius * radius) {
                hit.add(pos);
            }
        }
        for (BlockPos pos : hit) {
            BlockState state = getBlockState(pos);
            setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            state.getBlock().wasExploded(this, pos, explosion);
        }
        return explosion;
    }

    /**
     * Writes saved data, blocks and block entities into this dimension's save map.
     */
    public void save() {
        dataStorage.saveAndJoin();
        Map<String, Object> savedBlocks = new LinkedHashMap<>();
        Map<String, Object> savedBlockEntities = new LinkedHashMap<>();
        blocks.forEach((pos, state) -> {
            String key = pos.getX() + "," + pos.getY() + "," + pos.getZ();
            savedBlocks.put(key, BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null) {
                savedBlockEntities.put(key, blockEntity.saveCustomOnly());
            }
        });
        save.put("blocks", savedBlocks);
        save.put("block_entities", savedBlockEntities);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    private record ScheduledTick(BlockPos pos, Block block, long dueTick) {
    }
}
