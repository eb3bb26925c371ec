// Stand-in for Minecraft's LocalPlayer: the client's player, standing where its server player stands.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class LocalPlayer extends Player {
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.getScoreboardName());
        this.serverPlayer = serverPlayer;
    }

    public void setClientLevel(ClientLevel level) {
        setLevel(level);
    }

    @Override
    public Vec3 position() {
        // Read straight from the server player, unlike Minecraft's client player, which keeps its
        // own synced position.
        return serverPlayer.position();
    }

    @Override
    public boolean isCreative() {
        return serverPlayer.isCreative();
    }

    @Override
    public boolean isSpectator() {
        return serverPlayer.isSpectator();
    }
}
