// Stand-in for Minecraft's Component: literal or translated text, resolved through Language.
package net.minecraft.network.chat;

import java.util.IllegalFormatException;
import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    private Component(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], false);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    /**
     * The translation key, or the literal text.
     */
    public String key() {
        return text;
    }

    public String getString() {
        if (!translatable) {
            return text;
        }
        String template = Language.getInstance().getOrDefault(text);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        try {
            // String.format accepts more than Minecraft's translations, which allow only %s,
            // positional %1$s and %%; a %d here fails on the string arguments and returns the bare
            // template.
            return String.format(template, resolved);
        } catch (IllegalFormatException exception) {
            return template;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
