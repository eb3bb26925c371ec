// Stand-in for Minecraft's ItemEntity: a dropped item stack.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = new EntityType<>(null, net.minecraft.world.entity.MobCategory.MISC, net.minecraft.world.entity.EntityDimensions.fixed(0.25F, 0.25F));
    private final ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(TYPE, level);
        this.item = item;
        // No random starting motion is set, unlike Minecraft.
        setPos(x, y, z);
    }

    public ItemStack getItem() {
        return item;
    }
}
