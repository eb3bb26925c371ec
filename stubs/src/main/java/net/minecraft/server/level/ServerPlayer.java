// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection, menus and teleports.
package net.minecraft.server.level;

import java.util.OptionalInt;
import java.util.Set;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerGamePacketListenerImpl connection;
    public final ServerPlayerGameMode gameMode;
    private final MinecraftServer server;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(server, this);
        this.gameMode = new ServerPlayerGameMode(this);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public boolean isCreative() {
        return gameMode.getGameModeForPlayer() == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameMode.getGameModeForPlayer() == GameType.SPECTATOR;
    }

    public boolean setGameMode(GameType gameType) {
        return gameMode.changeGameModeForPlayer(gameType);
    }

    /**
     * Assigns the new menu without closing the one already open, unlike Minecraft, and sends no
     * packets.
     */
    public OptionalInt openMenu(MenuProvider provider) {
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(containerCounter);
    }

    /**
     * Moves the player, into another dimension if the level differs; a connected client follows.
     */
    public boolean teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean resetCamera) {
        if (level != level()) {
            level().removePlayer(this);
            setLevel(level);
            level.addPlayer(this);
        }
        setPos(x, y, z);
        setYRot(yRot);
        if (connection.client != null) {
            connection.client.handleRespawn(level);
        }
        return true;
    }

    /**
     * Always uses permission level 0, unlike Minecraft, which uses the player's operator level.
     */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this, server, 0);
    }
}
