/*
 * Wandering trader with a GeckoLib idle animation, its own ambient, hurt and death sounds, and a
 * fixed trade list. Whenever the trader refreshes its trades, the offers are rebuilt from scratch
 * as the same four exchanges, replacing the vanilla wandering trader offers.
 */
package com.nordevex.pluman.entity;

import com.geckolib.animatable.GeoEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanSoundEvents;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class MicrobiomeTraderEntity extends WanderingTrader implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public MicrobiomeTraderEntity(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    @Override
    protected void updateTrades(ServerLevel level) {
        MerchantOffers offers = getOffers();
        // Clearing first means a repeat call leaves exactly these four offers instead of appending
        // duplicates.
        offers.clear();
        // Each offer takes, in order, the cost, the result, the uses before it locks, the merchant
        // XP and the price multiplier. Here 4 living flesh buy 3 polyp seeds, usable 16 times,
        // worth 2 XP each.
        offers.add(new MerchantOffer(new ItemCost(PlumanItems.LIVING_FLESH, 4), new ItemStack(PlumanItems.POLYP_SEED, 3), 16, 2, 0.04F));
        // A single symbiotic spore buys 6 nerve threads, usable 10 times.
        offers.add(new MerchantOffer(new ItemCost(PlumanItems.SYMBIOTIC_SPORE, 1), new ItemStack(PlumanItems.NERVE_THREAD, 6), 10, 3, 0.04F));
        offers.add(new MerchantOffer(new ItemCost(PlumanItems.IMMUNE_RESIN, 2), new ItemStack(PlumanItems.SCAB_PLASTER, 4), 10, 4, 0.04F));
        // Two-input offer: 2 marrow shards plus 1 sap vial buy 5 edible polyps, usable 12 times
        // for 2 XP each.
        offers.add(new MerchantOffer(new ItemCost(PlumanItems.MARROW_SHARD, 2), Optional.of(new ItemCost(PlumanItems.SAP_VIAL, 1)), new ItemStack(PlumanItems.EDIBLE_POLYP, 5), 12, 2, 0.04F));
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return PlumanSoundEvents.MICROBIOME_TRADER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return PlumanSoundEvents.MICROBIOME_TRADER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return PlumanSoundEvents.MICROBIOME_TRADER_DEATH;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        PlumanGeoAnimation.registerIdle(controllers);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
