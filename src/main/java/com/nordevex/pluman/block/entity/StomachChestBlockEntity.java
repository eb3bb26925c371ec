package com.nordevex.pluman.block.entity;

import com.mojang.serialization.Codec;
import com.nordevex.pluman.core.LivingStorage;
import com.nordevex.pluman.core.OrganicNutrient;
import com.nordevex.pluman.registry.PlumanBlockEntities;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * A chest that is a stomach: its contents live in one container of folds, which its LivingStorage
 * follows (one fold per distinct item), and what it is fed becomes the storage's food reserve.
 */
public class StomachChestBlockEntity extends BlockEntity implements MenuProvider {
    private static final int FOLDS = 27;
    private static final Codec<Map<String, Integer>> CONTENTS_CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT);

    private final SimpleContainer folds = new SimpleContainer(FOLDS);
    private LivingStorage storage = LivingStorage.empty(FOLDS);
    /**
     * Every food point fed so far. Each point is one nutrition point of the reserve, which is
     * rebuilt from this on load.
     */
    private int food;

    public StomachChestBlockEntity(BlockPos pos, BlockState state) {
        super(PlumanBlockEntities.STOMACH_CHEST, pos, state);
        folds.addListener(container -> {
            followFolds();
            setChanged();
        });
    }

    public LivingStorage storage() {
        return storage;
    }

    public void feed(int food) {
        if (food <= 0) {
            return;
        }
        digest(food);
        this.food += food;
        setChanged();
    }

    /**
     * Rebuilds the storage from the folds, with the reserve of every food point fed so far.
     */
    private void followFolds() {
        storage = LivingStorage.empty(FOLDS);
        for (int slot = 0; slot < FOLDS; slot++) {
            ItemStack stack = folds.getItem(slot);
            if (!stack.isEmpty()) {
                storage.deposit(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), stack.getCount());
            }
        }
        digest(food);
    }

    /**
     * Food points arrive in pairs (2, 4 or 6), so they are fed as raw flesh, two nutrition each.
     */
    private void digest(int foodPoints) {
        storage.feed(OrganicNutrient.RAW_FLESH, foodPoints / OrganicNutrient.RAW_FLESH.nutrition());
    }

    @Override
    public Component getDisplayName() {
        return getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        return ChestMenu.threeRows(containerId, inventory, folds);
    }

    /**
     * Each saved item id comes back as one stack.
     */
    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        food = input.getIntOr("food", 0);
        folds.clearContent();
        input.read("contents", CONTENTS_CODEC).orElse(Map.of()).forEach((itemId, count) -> folds.addItem(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(itemId)), count)));
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.store("contents", CONTENTS_CODEC, storage.contents());
        output.putInt("food", food);
    }
}
