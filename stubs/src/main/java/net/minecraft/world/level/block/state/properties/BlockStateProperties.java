// Stand-in for Minecraft's BlockStateProperties: the shared properties blocks declare.
package net.minecraft.world.level.block.state.properties;

/**
 * Only these four of Minecraft's shared properties are defined here.
 */
public final class BlockStateProperties {
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
    public static final IntegerProperty LEVEL_FLOWING = IntegerProperty.create("level", 1, 8);
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);

    private BlockStateProperties() {
    }
}
