/*
 * Replaces the texture of the underwater screen overlay while the player's eyes are in blood. When
 * vanilla renderWater builds its block screen-effect render type, the texture argument is
 * intercepted. If the fluid in the player's eye block is still or flowing blood, the blood overlay
 * texture is returned instead. Otherwise the vanilla texture passes through unchanged.
 */
package com.nordevex.pluman.client.mixin;

import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.registry.PlumanFluids;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.Fluid;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(ScreenEffectRenderer.class)
public abstract class ScreenEffectRendererMixin {
    private static final Identifier BLOOD_UNDERWATER = PlumanMod.id("textures/misc/blood_underwater.png");

    /**
     * Index 0 is the Identifier passed to blockScreenEffect, the only argument that is swapped.
     */
    @ModifyArg(
        method = "renderWater",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/rendertype/RenderTypes;blockScreenEffect(Lnet/minecraft/resources/Identifier;)Lnet/minecraft/client/renderer/rendertype/RenderType;"),
        index = 0
    )
    private static Identifier pluman$useBloodUnderwaterTexture(Identifier texture) {
        Minecraft minecraft = Minecraft.getInstance();
        // Without a player or level there is no eye position to test, so vanilla's texture is
        // kept.
        if (minecraft.player == null || minecraft.level == null) {
            return texture;
        }

        // Eye height rather than feet decides the fluid, and containing floors each coordinate, so
        // an eye Y of 64.62 tests block 64.
        BlockPos eyePosition = BlockPos.containing(minecraft.player.getX(), minecraft.player.getEyeY(), minecraft.player.getZ());
        Fluid eyeFluid = minecraft.level.getFluidState(eyePosition).getType();
        if (eyeFluid == PlumanFluids.BLOOD || eyeFluid == PlumanFluids.FLOWING_BLOOD) {
            return BLOOD_UNDERWATER;
        }
        return texture;
    }
}
