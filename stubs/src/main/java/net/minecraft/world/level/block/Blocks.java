// Stand-in for Minecraft's Blocks: the few vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    public static final Block AIR = register("air", new Block(properties("air").air()));
    /**
     * Unlike Minecraft's stone, no correct tool is required for drops.
     */
    public static final Block STONE = register("stone", new Block(properties("stone").strength(1.5F, 6.0F)));
    public static final Block BEDROCK = register("bedrock", new Block(properties("bedrock").strength(-1.0F, 3600000.0F)));
    /**
     * Lava here sets no light level or random ticks, unlike Minecraft.
     */
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, properties("lava").replaceable().noCollision().liquid()));

    private Blocks() {
    }

    private static BlockBehaviour.Properties properties(String path) {
        return BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path)));
    }

    private static Block register(String path, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(path), block);
    }
}
