// Stand-in for Minecraft's client: the player, level and screen, ticked and joined to a server by the host.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.Heightmap;

public class Minecraft {
    private static Minecraft instance;
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui();
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    private ClientPacketListener connection;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /**
     * Tasks run at once: the host has a single thread.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            // The size is always the fixed 427 by 240 GUI, while Minecraft uses the window's
            // scaled size. The old screen gets no removed call here, and BEFORE_INIT never fires,
            // though Minecraft and Fabric do both.
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
            ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    /**
     * Host operation: one client tick. The open screen ticks, then END_CLIENT_TICK fires.
     */
    public void tick() {
        // A tick here only ticks the screen and fires END_CLIENT_TICK. START_CLIENT_TICK, which
        // Fabric fires first, never runs.
        if (screen != null) {
            screen.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Host operation: joins the server as a new player standing on the overworld at 0, 0.
     */
    public ServerPlayer joinWorld(MinecraftServer server, String playerName) {
        ServerLevel overworld = server.overworld();
        ServerPlayer serverPlayer = new ServerPlayer(server, overworld, playerName);
        serverPlayer.setPos(0.5D, overworld.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5D);
        connection = new ClientPacketListener(this, serverPlayer.connection);
        serverPlayer.connection.client = connection;
        level = new ClientLevel(overworld);
        player = new LocalPlayer(level, serverPlayer);
        server.getPlayerList().placeNewPlayer(serverPlayer);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, ClientPlayNetworking.getSender(), this);
        return serverPlayer;
    }

    /**
     * Host operation: leaves the world; both sides hear of it.
     */
    public void disconnect() {
        ClientPacketListener leaving = connection;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(leaving, this);
        ServerPlayer serverPlayer = leaving.getServerListener().player;
        serverPlayer.getServer().getPlayerList().remove(serverPlayer);
        serverPlayer.connection.client = null;
        connection = null;
        player = null;
        level = null;
        screen = null;
    }
}
