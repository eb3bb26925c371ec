// Stand-in for Minecraft's BlockState: a block with property values; it forwards the host's calls to the block.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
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

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    // Same-package view of the block, through which the protected hooks are reached.
    private BlockBehaviour behaviour() {
        return block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property.getName() + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean isAir() {
        return block.properties().isAir();
    }

    public boolean canBeReplaced() {
        return isAir() || block.properties().isReplaceable();
    }

    public boolean blocksMotion() {
        return !isAir() && block.properties().hasCollision();
    }

    public int getLightEmission() {
        return block.properties().lightEmission().applyAsInt(this);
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

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockState state && state.block == block && state.values.equals(values);
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(block) * 31 + values.hashCode();
    }

    @Override
    public String toString() {
        return "Block{" + block.getDescriptionId() + "}" + values;
    }
}
