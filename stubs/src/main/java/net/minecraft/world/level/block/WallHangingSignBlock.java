// Stand-in for Minecraft's WallHangingSignBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.properties.WoodType;
public class WallHangingSignBlock extends Block {
    public WallHangingSignBlock(WoodType type, Properties properties) {
        super(properties);
    }
}
