// Stand-in for Fabric API's ClientPlayNetworking: payload receivers on the client and sending to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static boolean hasReceiver(CustomPacketPayload.Type<?> type) {
        return RECEIVERS.containsKey(type);
    }

    /**
     * True when connected to a server that listens on this channel.
     */
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        return Minecraft.getInstance() != null && Minecraft.getInstance().getConnection() != null && ServerPlayNetworking.hasReceiver(type);
    }

    public static void send(CustomPacketPayload payload) {
        getSender().sendPacket(payload);
    }

    public static PacketSender getSender() {
        // With no connection, this sender drops the payload without a word. Fabric API's send and
        // getSender throw IllegalStateException when the client is not in a game.
        return payload -> {
            ClientPacketListener connection = Minecraft.getInstance().getConnection();
            if (connection != null) {
                ServerPlayNetworking.receive(connection.getServerListener().player, PayloadTypeRegistry.transmitServerbound(payload));
            }
        };
    }

    /**
     * The loopback's client end: hands a payload from the server to its receiver.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(ClientPacketListener connection, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
        if (handler != null) {
            Minecraft client = connection.getMinecraft();
            handler.receive(payload, new Context(client, client.player, getSender()));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(Minecraft client, LocalPlayer player, PacketSender responseSender) {
    }
}
