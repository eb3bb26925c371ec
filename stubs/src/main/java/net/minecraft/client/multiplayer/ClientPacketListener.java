// Stand-in for Minecraft's ClientPacketListener: the client end of the loopback connection.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final ServerGamePacketListenerImpl serverListener;

    public ClientPacketListener(Minecraft minecraft, ServerGamePacketListenerImpl serverListener) {
        this.minecraft = minecraft;
        this.serverListener = serverListener;
    }

    public Minecraft getMinecraft() {
        return minecraft;
    }

    public ServerGamePacketListenerImpl getServerListener() {
        return serverListener;
    }

    /**
     * The player changed dimension on the server; the client now shows that level.
     */
    public void handleRespawn(ServerLevel level) {
        minecraft.level = new ClientLevel(level);
        minecraft.player.setClientLevel(minecraft.level);
    }
}
