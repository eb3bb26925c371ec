// Stand-in for Minecraft's FluidState: the fluid held by a block, with its property values.
package net.minecraft.world.level.material;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Every query delegates to the owning fluid; isEmpty is true only for Fluids.EMPTY.
 */
public final class FluidState extends StateHolder<Fluid, FluidState> {
    FluidState(Fluid type, Map<Property<?>, Comparable<?>> values) {
        super(type, values);
    }

    @Override
    protected FluidState withValues(Map<Property<?>, Comparable<?>> values) {
        return new FluidState(owner, values);
    }

    public Fluid getType() {
        return owner;
    }

    public boolean is(Fluid fluid) {
        return owner == fluid;
    }

    public boolean isEmpty() {
        return owner == Fluids.EMPTY;
    }

    public boolean isSource() {
        return owner.isSource(this);
    }

    public int getAmount() {
        return owner.getAmount(this);
    }

    public BlockState createLegacyBlock() {
        return owner.legacyBlockOf(this);
    }
}
