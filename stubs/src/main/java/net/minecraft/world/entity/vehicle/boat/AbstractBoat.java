// Stand-in for Minecraft's AbstractBoat: a boat that drops its item when broken (no physics).
package net.minecraft.world.entity.vehicle.boat;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractBoat extends Entity {
    private final Supplier<Item> dropItem;

    protected AbstractBoat(EntityType<? extends AbstractBoat> type, Level level, Supplier<Item> dropItem) {
        super(type, level);
        this.dropItem = dropItem;
    }

    protected Item getDropItem() {
        return dropItem.get();
    }

    protected SoundEvent getPaddleSound() {
        return null;
    }

    /**
     * Any hit breaks the boat, which drops its item.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        spawnAtLocation(level, new ItemStack(getDropItem()));
        discard();
        return true;
    }
}
