// Stand-in for Minecraft's FluidState: the fluid held by a block.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid type;

    FluidState(Fluid type) {
        this.type = type;
    }

    public Fluid getType() {
        return type;
    }

    public boolean is(Fluid fluid) {
        return type == fluid;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return type.isSource(this);
    }

    public int getAmount() {
        return type.getAmount(this);
    }

    public BlockState createLegacyBlock() {
        return type.legacyBlockOf(this);
    }
}
