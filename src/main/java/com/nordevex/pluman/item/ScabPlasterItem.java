/*
 * Places a living flesh block against the clicked face, but only into a replaceable spot that
 * touches a block PlumanRuntime counts as Pluman. On the server it also records a scab patch for
 * the player's region and uses up one plaster outside creative mode.
 */
package com.nordevex.pluman.item;

import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanRuntime;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class ScabPlasterItem extends Item {
   public ScabPlasterItem(Properties properties) {
      super(properties);
   }

   @Override
   public InteractionResult useOn(UseOnContext context) {
      Level level = context.getLevel();
      // The patch goes into the neighbouring cell, e.g. clicking the top face of a block at y=64
      // targets y=65.
      BlockPos patchPos = context.getClickedPos().relative(context.getClickedFace());
      // Both refusals return PASS, so a solid target or an isolated spot leaves the world
      // unchanged.
      if (!level.getBlockState(patchPos).canBeReplaced()) {
         return InteractionResult.PASS;
      } else if (!this.hasPlumanNeighbor(level, patchPos)) {
         return InteractionResult.PASS;
      } else {
         // Only the server changes the world, yet both sides return SUCCESS_SERVER.
         if (!level.isClientSide()) {
            // UPDATE_ALL updates neighbours and sends the change to clients.
            level.setBlock(patchPos, PlumanBlocks.LIVING_FLESH.defaultBlockState(), Block.UPDATE_ALL);
            Player player = context.getPlayer();
            // With no player the block is still placed, but no patch is recorded and no item is
            // used.
            if (player != null) {
               PlumanRuntime.state(level).recordScabPatch(player.getUUID(), PlumanRuntime.region(level, patchPos), 14);
               if (!player.isCreative()) {
                  context.getItemInHand().shrink(1);
               }
            }
         }

         return InteractionResult.SUCCESS_SERVER;
      }
   }

   private boolean hasPlumanNeighbor(Level level, BlockPos pos) {
      // Only the six face neighbours count, so a Pluman block touching only diagonally does not
      // qualify.
      BlockPos[] neighbors = new BlockPos[]{pos.above(), pos.below(), pos.north(), pos.south(), pos.east(), pos.west()};

      for (BlockPos neighbor : neighbors) {
         if (PlumanRuntime.isPlumanState(level.getBlockState(neighbor))) {
            return true;
         }
      }

      return false;
   }
}
