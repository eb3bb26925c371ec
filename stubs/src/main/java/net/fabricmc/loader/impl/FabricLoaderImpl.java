// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path and runs its entrypoints.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoaderImpl {
    private static final List<JsonObject> MODS = new ArrayList<>();

    private FabricLoaderImpl() {
    }

    /**
     * Host operation: runs every mod's main entrypoints, then, on a client, every client entrypoint.
     * The game loads its mods once; later calls do nothing.
     */
    public static synchronized void launch(boolean client) {
        if (!MODS.isEmpty()) {
            return;
        }
        try {
            for (URL url : Collections.list(FabricLoaderImpl.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Could not read fabric.mod.json", exception);
        }
        for (JsonObject mod : MODS) {
            for (String className : entrypoints(mod, "main")) {
                create(className, ModInitializer.class).onInitialize();
            }
        }
        if (client) {
            for (JsonObject mod : MODS) {
                for (String className : entrypoints(mod, "client")) {
                    create(className, ClientModInitializer.class).onInitializeClient();
                }
            }
        }
    }

    /**
     * The ids of the loaded mods.
     */
    public static List<String> modIds() {
        // Only mods found on the class path count here, while Fabric Loader also lists built-in
        // mods such as java and minecraft.
        return MODS.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    private static List<String> entrypoints(JsonObject mod, String name) {
        List<String> classes = new ArrayList<>();
        if (mod.has("entrypoints") && mod.getAsJsonObject("entrypoints").has(name)) {
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(name)) {
                // Each entry must be a plain class name string, while Fabric also accepts objects
                // with an adapter and value. Such entries fail here.
                classes.add(entry.getAsString());
            }
        }
        return classes;
    }

    private static <T> T create(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Could not create entrypoint " + className, exception);
        }
    }
}
