// Stand-in for Minecraft's Fluid: a fluid type with its states, bucket and block form.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

/**
 * Builds its state definition once in the constructor and takes any of its states as the default;
 * FluidState reaches the protected createLegacyBlock through the package-private bridge.
 */
public abstract class Fluid {
    private final FluidState defaultState;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        createFluidStateDefinition(builder);
        defaultState = builder.create(FluidState::new).any();
    }

    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
    }

    public final FluidState defaultFluidState() {
        return defaultState;
    }

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    public abstract Item getBucket();

    protected abstract boolean canBeReplacedWith(FluidState state, BlockGetter level, BlockPos pos, Fluid fluid, Direction direction);

    public abstract int getTickDelay(LevelReader level);

    protected abstract float getExplosionResistance();

    protected abstract BlockState createLegacyBlock(FluidState state);

    public abstract boolean isSource(FluidState state);

    public abstract int getAmount(FluidState state);

    // Bridge through which FluidState reaches the protected hook above.
    BlockState legacyBlockOf(FluidState state) {
        return createLegacyBlock(state);
    }
}
