// Stand-in for Minecraft's ClientLevel: the client's view of a dimension, sharing the integrated server's blocks.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel);
        this.serverLevel = serverLevel;
    }

    @Override
    public boolean isClientSide() {
        return true;
    }

    @Override
    public Difficulty getDifficulty() {
        return serverLevel.getDifficulty();
    }
}
