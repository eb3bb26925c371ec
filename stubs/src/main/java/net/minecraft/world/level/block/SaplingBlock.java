// Stand-in for Minecraft's SaplingBlock: a plain block type with no behaviour of its own here.
package net.minecraft.world.level.block;
import net.minecraft.world.level.block.grower.TreeGrower;
public class SaplingBlock extends Block {
    public SaplingBlock(TreeGrower treeGrower, Properties properties) {
        super(properties);
    }
}
