// Stand-in for Fabric API's ServerPlayNetworking: payload receivers on the server and sending to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static boolean hasReceiver(CustomPacketPayload.Type<?> type) {
        return RECEIVERS.containsKey(type);
    }

    /**
     * True when the player has a client that listens on this channel.
     */
    public static boolean canSend(ServerPlayer player, CustomPacketPayload.Type<?> type) {
        // This checks one global client-side receiver table, while Fabric checks the channels this
        // player's client announced.
        return player.connection.client != null && ClientPlayNetworking.hasReceiver(type);
    }

    public static void send(ServerPlayer player, CustomPacketPayload payload) {
        getSender(player).sendPacket(payload);
    }

    public static PacketSender getSender(ServerPlayer player) {
        return payload -> {
            // A player with no loopback client drops the payload silently, and delivery runs at
            // once on the calling thread rather than over a connection.
            if (player.connection.client != null) {
                ClientPlayNetworking.receive(player.connection.client, PayloadTypeRegistry.transmitClientbound(payload));
            }
        };
    }

    /**
     * The loopback's server end: hands a payload from the client to its receiver.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void receive(ServerPlayer player, T payload) {
        PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.type());
        if (handler != null) {
            handler.receive(payload, new Context(player.getServer(), player, getSender(player)));
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(MinecraftServer server, ServerPlayer player, PacketSender responseSender) {
    }
}
