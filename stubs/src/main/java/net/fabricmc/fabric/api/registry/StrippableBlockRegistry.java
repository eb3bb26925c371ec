// Stand-in for Fabric API's StrippableBlockRegistry: which block an axe strips each log into.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class StrippableBlockRegistry {
    private static final Map<Block, Block> STRIPPED = new HashMap<>();

    private StrippableBlockRegistry() {
    }

    public static void registerCopyState(Block input, Block stripped) {
        STRIPPED.put(input, stripped);
    }

    /**
     * The stripped form of a state, as an axe finds it.
     */
    public static Optional<BlockState> getStrippedBlockState(BlockState state) {
        return Optional.ofNullable(STRIPPED.get(state.getBlock())).map(Block::defaultBlockState);
    }
}
