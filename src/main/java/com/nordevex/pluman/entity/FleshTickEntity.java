/*
 * Parasite with no behaviour of its own: attributes, AI, region damage and its flesh tick sounds
 * all come from the parasite base.
 */
package com.nordevex.pluman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class FleshTickEntity extends PlumanParasiteEntity {
    public FleshTickEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
