// Stand-in for Minecraft's BlockState: a block with property values; it forwards the host's calls to the block.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;

public final class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        super(block, values);
    }

    /**
     * This builds a new BlockState on each change, whereas Minecraft hands back one shared state
     * for each combination of values.
     */
    @Override
    protected BlockState withValues(Map<Property<?>, Comparable<?>> values) {
        return new BlockState(owner, values);
    }

    // Same-package view of the block, through which the protected hooks are reached.
    private BlockBehaviour behaviour() {
        return owner;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block other) {
        return owner == other;
    }

    public boolean isAir() {
        return owner.properties().isAir();
    }

    public boolean canBeReplaced() {
        return isAir() || owner.properties().isReplaceable();
    }

    public boolean blocksMotion() {
        return !isAir() && owner.properties().hasCollision();
    }

    public int getLightEmission() {
        return owner.properties().lightEmission().applyAsInt(this);
    }

    public FluidState getFluidState() {
        return behaviour().fluidStateOf(this);
    }

    public boolean canSurvive(BlockGetter level, BlockPos pos) {
        return behaviour().survives(this, level, pos);
    }

    public boolean isSignalSource() {
        return behaviour().signalSource(this);
    }

    public int getSignal(BlockGetter level, BlockPos pos, Direction direction) {
        return behaviour().signal(this, level, pos, direction);
    }

    public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
        behaviour().scheduledTick(this, level, pos, random);
    }

    public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        behaviour().placed(this, level, pos, oldState, movedByPiston);
    }

    public void entityInside(Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean inside) {
        behaviour().inside(this, level, pos, entity, effectApplier, inside);
    }

    /**
     * The output here is the description id and the raw map, unlike Minecraft's Block{registry
     * key}[property=value,...].
     */
    @Override
    public String toString() {
        return "Block{" + owner.getDescriptionId() + "}" + values;
    }
}
