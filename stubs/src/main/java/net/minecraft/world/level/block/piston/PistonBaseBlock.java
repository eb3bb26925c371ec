// Stand-in for Minecraft's PistonBaseBlock: a plain block that only knows whether it is sticky.
package net.minecraft.world.level.block.piston;

import net.minecraft.world.level.block.Block;

public class PistonBaseBlock extends Block {
    private final boolean isSticky;

    public PistonBaseBlock(boolean isSticky, Properties properties) {
        super(properties);
        this.isSticky = isSticky;
    }

    public boolean isSticky() {
        return isSticky;
    }
}
