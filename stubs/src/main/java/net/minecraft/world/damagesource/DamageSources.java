// Stand-in for Minecraft's DamageSources: makes the damage sources the mod and host use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    public DamageSource magic() {
        return new DamageSource("magic", null);
    }

    public DamageSource lightningBolt() {
        return new DamageSource("lightning_bolt", null);
    }

    public DamageSource fall() {
        return new DamageSource("fall", null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }
}
