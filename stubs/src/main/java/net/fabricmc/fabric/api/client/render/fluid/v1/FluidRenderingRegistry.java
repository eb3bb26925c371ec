// Stand-in for Fabric API's FluidRenderingRegistry: the model each fluid renders with.
package net.fabricmc.fabric.api.client.render.fluid.v1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public final class FluidRenderingRegistry {
    private static final Map<Fluid, FluidModel.Unbaked> MODELS = new HashMap<>();
    private static final Set<Block> TRANSPARENT = new HashSet<>();

    private FluidRenderingRegistry() {
    }

    public static void register(Fluid still, Fluid flowing, FluidModel.Unbaked model) {
        MODELS.put(still, model);
        MODELS.put(flowing, model);
    }

    public static void setBlockTransparency(Block block, boolean transparent) {
        if (transparent) {
            TRANSPARENT.add(block);
        } else {
            TRANSPARENT.remove(block);
        }
    }

    public static FluidModel.Unbaked get(Fluid fluid) {
        return MODELS.get(fluid);
    }

    public static boolean isBlockTransparent(Block block) {
        return TRANSPARENT.contains(block);
    }
}
