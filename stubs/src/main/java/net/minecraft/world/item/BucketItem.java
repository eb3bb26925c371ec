// Stand-in for Minecraft's BucketItem: pours its fluid into the space in front of the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    private final Fluid content;

    public BucketItem(Fluid content, Properties properties) {
        super(properties);
        this.content = content;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Minecraft's bucket acts on use with a ray trace, not on useOn, and can also pour into
        // waterloggable blocks.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        if (!context.getLevel().getBlockState(pos).canBeReplaced()) {
            return InteractionResult.FAIL;
        }
        context.getLevel().setBlock(pos, content.defaultFluidState().createLegacyBlock(), Block.UPDATE_ALL);
        Player player = context.getPlayer();
        if (player != null && !player.isCreative()) {
            player.setItemInHand(context.getHand(), new ItemStack(Items.BUCKET));
        }
        return InteractionResult.SUCCESS;
    }
}
