// Stand-in for Minecraft's GuiGraphicsExtractor: records what it was asked to draw, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final int guiWidth;
    private final int guiHeight;
    private final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public int guiHeight() {
        return guiHeight;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", null, x1, y1, x2, y2, color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("outline", null, x, y, x + width, y + height, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The font and shadow flag are dropped from the record.
        drawn.add(new Drawn("text", text, x, y, x, y, color));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        text(font, string, x - font.width(string) / 2, y, color, true);
    }

    public void textWithWordWrap(Font font, Component text, int x, int y, int width, int color, boolean shadow) {
        // No wrapping happens here: the whole string is recorded as one text at x, y, while
        // Minecraft splits it into lines no wider than width.
        text(font, text.getString(), x, y, color, shadow);
    }

    public void item(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            drawn.add(new Drawn("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), x, y, x, y, 0));
        }
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    /**
     * Every text drawn, in order.
     */
    public List<String> texts() {
        return drawn.stream().filter(entry -> entry.kind().equals("text")).map(Drawn::text).toList();
    }

    /**
     * A fill or outline keeps its far corner in x2, y2; text and items keep their position there.
     */
    public record Drawn(String kind, String text, int x, int y, int x2, int y2, int color) {
    }
}
