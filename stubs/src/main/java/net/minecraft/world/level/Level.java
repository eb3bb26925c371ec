// Stand-in for Minecraft's Level: blocks in a map, block entities, entities in a list, sounds and neighbour updates kept in lists.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));
    public static final ResourceKey<Biome> DEFAULT_BIOME = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains"));

    private final ResourceKey<Level> dimension;
    private final int minY;
    private final int height;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final Map<Long, ResourceKey<Biome>> biomes;
    protected final List<Entity> entities = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final List<BlockPos> neighbourUpdates = new ArrayList<>();
    private final RandomSource random = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension, int minY, int height) {
        this(dimension, minY, height, new HashMap<>(), new HashMap<>(), new HashMap<>());
    }

    /**
     * A client level mirrors a server level: both share its blocks, block entities and biomes.
     */
    protected Level(Level mirrored) {
        this(mirrored.dimension, mirrored.minY, mirrored.height, mirrored.blocks, mirrored.blockEntities, mirrored.biomes);
    }

    private Level(ResourceKey<Level> dimension, int minY, int height, Map<BlockPos, BlockState> blocks, Map<BlockPos, BlockEntity> blockEntities, Map<Long, ResourceKey<Biome>> biomes) {
        this.dimension = dimension;
        this.minY = minY;
        this.height = height;
        this.blocks = blocks;
        this.blockEntities = blockEntities;
        this.biomes = biomes;
    }

    public abstract boolean isClientSide();

    public abstract Difficulty getDifficulty();

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public int getMinY() {
        return minY;
    }

    public int getMaxY() {
        return minY + height - 1;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /**
     * Sets a block: a new block type gets a fresh block entity if it has one, its neighbours are told
     * when the flags ask for it, and onPlace runs on the server for every change.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old.equals(state)) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        } else if (blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setBlockState(state);
        }
        if ((flags & Block.UPDATE_NEIGHBORS) != 0) {
            updateNeighborsAt(pos, state.getBlock());
        }
        if (!isClientSide()) {
            state.onPlace(this, pos, old, false);
        }
        return true;
    }

    /**
     * Tells the neighbours of pos that the block there changed. The host runs no redstone, so it
     * keeps the position in a list.
     */
    public void updateNeighborsAt(BlockPos pos, Block block) {
        neighbourUpdates.add(pos);
    }

    /**
     * Every position whose neighbours were told of a change, oldest first.
     */
    public List<BlockPos> neighbourUpdates() {
        return neighbourUpdates;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /**
     * The first y above the top block that the heightmap counts, or the bottom of the world.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = getMaxY(); y >= minY; y--) {
            if (type.isOpaque(getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return minY;
    }

    /**
     * Open to the sky when nothing but air or fluid is above, the position itself included.
     */
    public boolean canSeeSkyFromBelowWater(BlockPos pos) {
        for (int y = pos.getY(); y <= getMaxY(); y++) {
            BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
            if (!state.isAir() && state.getFluidState().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return Holder.of(biomes.getOrDefault(column(pos), DEFAULT_BIOME), new Biome());
    }

    /**
     * Host operation: sets the biome of the 16x16 column holding pos.
     */
    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        biomes.put(column(pos), biome);
    }

    private static long column(BlockPos pos) {
        return ((long) (pos.getX() >> 4) << 32) ^ ((pos.getZ() >> 4) & 0xFFFFFFFFL);
    }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(sound, pos, source, volume, pitch));
    }

    /**
     * Every sound played in this level, oldest first.
     */
    public List<PlayedSound> sounds() {
        return sounds;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : allEntities()) {
            if (entity != except && area.contains(entity.position()) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public List<Entity> allEntities() {
        return new ArrayList<>(entities);
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public record PlayedSound(SoundEvent sound, BlockPos pos, SoundSource source, float volume, float pitch) {
    }
}
