// Stand-in for Minecraft's Language: en_us translations read from every loaded mod's assets.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public final class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        ClassLoader loader = Language.class.getClassLoader();
        try {
            // Each loaded mod's namespace has its en_us.json read.
            for (String modId : FabricLoaderImpl.modIds()) {
                try (InputStream lang = loader.getResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                    if (lang != null) {
                        for (Map.Entry<String, JsonElement> entry : read(lang).entrySet()) {
                            translations.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Could not read translations", exception);
        }
    }

    private static JsonObject read(InputStream stream) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public static synchronized Language getInstance() {
        // Built once from the mods loaded at that moment and never reloaded, always in en_us,
        // whereas Minecraft's client rebuilds it for the selected language on reload.
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
