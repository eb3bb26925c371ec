/*
 * A crop that grows on living flesh, rib bone or glowing sap and can also be advanced by feeding
 * it nutrient items. feed maps the held item to an OrganicNutrient and asks a fresh ToolSeedGrowth
 * whether that step makes it mature. It then either drops a living blade and resets or moves to
 * the next age.
 */
package com.nordevex.pluman.block;

import com.nordevex.pluman.core.OrganicNutrient;
import com.nordevex.pluman.core.ToolOrgan;
import com.nordevex.pluman.core.ToolSeedGrowth;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ToolSeedCropBlock extends CropBlock {
    public ToolSeedCropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        return state.is(PlumanBlocks.LIVING_FLESH) || state.is(PlumanBlocks.RIB_BONE) || state.is(PlumanBlocks.GLOWING_SAP);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return PlumanItems.TOOL_SEED;
    }

    @Override
    public void wasExploded(ServerLevel level, BlockPos pos, Explosion explosion) {
        PlumanExplosionReaction.record(level, pos, explosion);
        super.wasExploded(level, pos, explosion);
    }

    /**
     * Returns false and leaves the stack alone when the item is not a nutrient. Otherwise it
     * returns true and uses up one item unless the player is in creative.
     */
    public boolean feed(Level level, BlockPos pos, BlockState state, ItemStack held, Player player) {
        OrganicNutrient nutrient = nutrientFor(held);
        if (nutrient == null) {
            return false;
        }
        // The age is capped at the maximum, so feeding a crop already at max age keeps nextAge at
        // max instead of going past the age property's range.
        int nextAge = Math.min(getMaxAge(), getAge(state) + 1);
        // No growth state is kept between calls. A new blade seed is fed once with this nutrient
        // and age, so maturity depends only on those two values.
        ToolSeedGrowth growth = ToolSeedGrowth.newSeed(ToolOrgan.BLADE).feed(nutrient, nextAge);
        if (!player.isCreative()) {
            held.shrink(1);
        }
        if (growth.isMature()) {
            // A mature crop drops the blade and starts over as a fresh sprout.
            Block.popResource(level, pos, new ItemStack(PlumanItems.LIVING_BLADE));
            level.setBlock(pos, defaultBlockState(), Block.UPDATE_ALL);
        } else {
            level.setBlock(pos, getStateForAge(nextAge), Block.UPDATE_ALL);
        }
        return true;
    }

    private OrganicNutrient nutrientFor(ItemStack held) {
        // The first match wins, and a living flesh item counts as the raw flesh nutrient.
        if (held.is(PlumanItems.MARROW_SHARD)) return OrganicNutrient.MARROW_SHARD;
        if (held.is(PlumanItems.SAP_VIAL)) return OrganicNutrient.SAP_VIAL;
        if (held.is(PlumanItems.SYMBIOTIC_SPORE)) return OrganicNutrient.SYMBIOTIC_SPORE;
        if (held.is(PlumanItems.LIVING_FLESH)) return OrganicNutrient.RAW_FLESH;
        return null;
    }
}
