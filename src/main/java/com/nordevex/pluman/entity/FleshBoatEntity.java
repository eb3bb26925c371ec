/*
 * Living boat variant that differs only in the item it drops when broken: the flesh boat item
 * instead of the living boat.
 */
package com.nordevex.pluman.entity;

import com.nordevex.pluman.registry.PlumanItems;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.level.Level;

public class FleshBoatEntity extends LivingBoatEntity {
    public FleshBoatEntity(EntityType<? extends Boat> type, Level level) {
        super(type, level, () -> PlumanItems.FLESH_BOAT);
    }
}
