// Stand-in for Minecraft's Goal: one AI behaviour (nothing runs it here).
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
}
