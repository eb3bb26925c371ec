// Stand-in for Minecraft's Fluid: a fluid type with its states, bucket and block form.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this);

    public final FluidState defaultFluidState() {
        return defaultState;
    }

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    public abstract Item getBucket();

    protected abstract BlockState createLegacyBlock(FluidState state);

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    // Bridge through which FluidState reaches the protected hook above.
    BlockState legacyBlockOf(FluidState state) {
        return createLegacyBlock(state);
    }
}
