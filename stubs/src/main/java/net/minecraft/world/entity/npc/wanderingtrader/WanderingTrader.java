// Stand-in for Minecraft's WanderingTrader: a mob with merchant offers, built on first use.
package net.minecraft.world.entity.npc.wanderingtrader;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class WanderingTrader extends PathfinderMob {
    private MerchantOffers offers;

    public WanderingTrader(EntityType<? extends WanderingTrader> type, Level level) {
        super(type, level);
    }

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            if (level() instanceof ServerLevel serverLevel) {
                updateTrades(serverLevel);
            }
        }
        return offers;
    }

    /**
     * Empty here, where Minecraft's trader fills the offers from its trade lists.
     */
    protected void updateTrades(ServerLevel level) {
    }
}
