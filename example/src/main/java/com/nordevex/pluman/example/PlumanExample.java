// The example start: does the host's part with the stand-ins, then runs each stdin line as the player's command.
package com.nordevex.pluman.example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class PlumanExample {
    private PlumanExample() {
    }

    public static void main(String[] args) throws IOException {
        // Reads fabric.mod.json and runs the main, then the client entrypoint.
        FabricLoaderImpl.launch(true);
        MinecraftServer server = new MinecraftServer();
        Minecraft client = new Minecraft();
        ServerPlayer player = client.joinWorld(server, "Player");
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            List<Component> messages = player.receivedMessages();
            int seen = messages.size();
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
            messages.subList(seen, messages.size()).forEach(message -> System.out.println(message.getString()));
        }
    }
}
