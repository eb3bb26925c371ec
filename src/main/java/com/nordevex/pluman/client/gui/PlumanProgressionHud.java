/*
 * Draws a fixed 156×42 panel near the top-right of the HUD showing the latest progression
 * snapshot. extractRenderState decides whether to draw at all and places the panel. drawSnapshot
 * lays out a summary line, an open hint, the next goal and two bars. The bars, for global trust
 * and global anger, come from drawBar. trim shortens text so each line stays inside its column.
 */
package com.nordevex.pluman.client.gui;

import com.nordevex.pluman.core.PlumanProgressionSummary;
import com.nordevex.pluman.network.PlumanProgressionSnapshot;

import java.util.Optional;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public final class PlumanProgressionHud {
    private static final int PANEL_WIDTH = 156;
    private static final int PANEL_HEIGHT = 42;
    private static final int PANEL_BACKGROUND = 0x8A170A12;
    private static final int PANEL_BORDER = 0x99B85F73;
    private static final int TRUST = 0xFF76D694;
    private static final int ANGER = 0xFFE65C63;
    private static final int TEXT = 0xFFEFD8DD;
    private static final int MUTED = 0xFFBE9AA3;

    private PlumanProgressionHud() {
    }

    public static void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        // The panel is hidden while any screen is open, when the GUI is hidden or the debug screen
        // shows, and wherever shouldShow says progression is not relevant.
        if (minecraft.player == null
                || minecraft.level == null
                || minecraft.screen != null
                || minecraft.options.hideGui
                || minecraft.getDebugOverlay().showDebugScreen()
                || !PlumanClientProgressionState.shouldShow(minecraft.level, minecraft.player.blockPosition())) {
            return;
        }

        Optional<PlumanProgressionSnapshot> snapshot = PlumanClientProgressionState.latest();
        // Nothing is drawn until a snapshot has arrived, even in a relevant place.
        if (snapshot.isEmpty()) {
            return;
        }

        Font font = minecraft.font;
        // Keeps an 8-pixel margin from the right edge. For example, a GUI width of 427 gives x =
        // 263, while a width of 150 would go negative and is clamped to 8.
        int x = Math.max(8, graphics.guiWidth() - PANEL_WIDTH - 8);
        int y = 8;
        graphics.fill(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, PANEL_BACKGROUND);
        graphics.outline(x, y, PANEL_WIDTH, PANEL_HEIGHT, PANEL_BORDER);
        drawSnapshot(graphics, font, snapshot.get(), x, y);
    }

    private static void drawSnapshot(GuiGraphicsExtractor graphics, Font font, PlumanProgressionSnapshot snapshot, int x, int y) {
        String summary = PlumanProgressionSummary.format(snapshot.stageDisplayName(), snapshot.nextGoal());
        // Trimming the summary to 112 pixels makes it end by x + 119, clear of the hint drawn at x
        // + 122.
        graphics.text(font, trim(font, summary, 112), x + 7, y + 5, TEXT, false);
        graphics.text(font, Component.translatable("hud.pluman.progression.open_hint"), x + PANEL_WIDTH - 34, y + 5, MUTED, false);
        graphics.text(font, trim(font, snapshot.nextGoal(), 142), x + 7, y + 17, MUTED, false);
        drawBar(graphics, x + 7, y + 31, 66, 4, snapshot.globalTrust(), TRUST);
        drawBar(graphics, x + 83, y + 31, 66, 4, snapshot.globalAnger(), ANGER);
    }

    private static void drawBar(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int value, int color) {
        graphics.fill(x, y, x + width, y + height, 0xAA2A1720);
        // The value is clamped to 0–100 and scaled to the bar width, then rounded. For example,
        // width 66 with value 45 gives 2970 / 100 = 29.7, which rounds to 30. A value of −5 fills
        // nothing, and 150 fills all 66.
        int filled = Math.max(0, Math.min(width, Math.round(width * Math.max(0, Math.min(100, value)) / 100.0f)));
        graphics.fill(x, y, x + filled, y + height, color);
    }

    private static String trim(Font font, String text, int maxWidth) {
        if (font.width(text) <= maxWidth) {
            return text;
        }
        // Cuts the text to the room left after the ellipsis, never less than 8 pixels, then
        // appends "...". The result fits maxWidth unless that 8-pixel floor applies.
        return font.plainSubstrByWidth(text, Math.max(8, maxWidth - font.width("..."))) + "...";
    }
}
