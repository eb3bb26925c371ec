/*
 * Item that spawns a boat entity of the type it was built with at the clicked spot. It then plays
 * the living-boat placing sound and uses up one item unless the player is in creative. The client
 * only reports success, and the server creates and adds the entity.
 */
package com.nordevex.pluman.item;

import com.nordevex.pluman.registry.PlumanSoundEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.boat.AbstractBoat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Places the boat type it was made with, as a boat item does: on a clicked fluid or other
 * replaceable block, or else in the space in front of the clicked face.
 */
public class LivingBoatItem extends Item {
    private final EntityType<? extends AbstractBoat> type;

    public LivingBoatItem(EntityType<? extends AbstractBoat> type, Properties properties) {
        super(properties);
        this.type = type;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        // If the clicked block is solid, the target moves one block out through the clicked face;
        // clicking the top of stone aims at the block above it.
        if (!level.getBlockState(pos).canBeReplaced()) {
            pos = pos.relative(context.getClickedFace());
        }
        // The shifted spot must be replaceable too, or the use fails and nothing is spawned or
        // spent.
        if (!level.getBlockState(pos).canBeReplaced()) {
            return InteractionResult.FAIL;
        }
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        AbstractBoat boat = type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        // create can return null; then the use fails and the item stays whole.
        if (boat == null) {
            return InteractionResult.FAIL;
        }
        Player player = context.getPlayer();
        // Centred in the block column, at the bottom of the target block.
        boat.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        if (player != null) {
            // Faces where the player looks. With no player, the entity keeps its default rotation.
            boat.setYRot(player.getYRot());
        }
        level.addFreshEntity(boat);
        level.playSound(null, pos, PlumanSoundEvents.LIVING_BOAT_PLACE, SoundSource.BLOCKS, 1.0F, 1.0F);
        // Placement by something other than a player does not shrink the stack.
        if (player != null && !player.isCreative()) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS_SERVER;
    }
}
