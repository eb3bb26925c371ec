// Stand-in for Minecraft's ScreenEffectRenderer: the mixin target; nothing renders here.
package net.minecraft.client.renderer;

public class ScreenEffectRenderer {
}
