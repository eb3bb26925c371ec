// Stand-in for Minecraft's WallSignBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.state.properties.WoodType;
public class WallSignBlock extends Block {
    public WallSignBlock(WoodType type, Properties properties) {
        super(properties);
    }
}
