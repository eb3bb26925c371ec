// Stand-in for Minecraft's Block: a block type with its states and the host's block hooks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.Vec3;

public class Block extends BlockBehaviour {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.defaultBlockState = builder.create(BlockState::new).any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    public String getDescriptionId() {
        // With no id set this falls back to an unregistered name, where Minecraft's Block
        // constructor already throws without an id.
        return properties.id() == null ? "block.unregistered" : "block." + properties.id().identifier().getNamespace() + "." + properties.id().identifier().getPath();
    }

    public Component getName() {
        return Component.translatable(getDescriptionId());
    }

    /**
     * Called after an explosion removed this block.
     */
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
    }

    /**
     * An entity landed on this block; by default it takes full fall damage.
     */
    public void fallOn(Level level, BlockState state, BlockPos pos, Entity entity, double fallDistance) {
        entity.causeFallDamage(fallDistance, 1.0F, level.damageSources().fall());
    }

    /**
     * After a landing the vertical motion stops.
     */
    public void updateEntityMovementAfterFallOn(BlockGetter level, Entity entity) {
        Vec3 motion = entity.getDeltaMovement();
        entity.setDeltaMovement(motion.x, 0.0D, motion.z);
    }

    /**
     * The host has no loot tables, so a destroyed block drops nothing.
     */
    public static void dropResources(BlockState state, LevelAccessor level, BlockPos pos, BlockEntity blockEntity) {
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (!level.isClientSide() && !stack.isEmpty()) {
            // The drop sits at the block centre, with no random offset and no check of the tile
            // drops game rule as in Minecraft.
            ItemEntity item = new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack);
            level.addFreshEntity(item);
        }
    }

    @Override
    public String toString() {
        return "Block{" + getDescriptionId() + "}";
    }
}
