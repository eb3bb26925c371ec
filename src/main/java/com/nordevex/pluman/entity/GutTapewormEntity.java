/*
 * Parasite whose behaviour all lives in the parasite base, which picks tapeworm sounds by checking
 * for this entity type.
 */
package com.nordevex.pluman.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class GutTapewormEntity extends PlumanParasiteEntity {
    public GutTapewormEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
