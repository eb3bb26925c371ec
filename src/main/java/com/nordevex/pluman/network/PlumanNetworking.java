/*
 * Wires up the progression snapshot channel. It registers the clientbound snapshot and serverbound
 * request payload types, answers each request on the server thread, sends a snapshot when a player
 * joins, and rebroadcasts on a tick counter.
 */
package com.nordevex.pluman.network;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class PlumanNetworking {
   /**
    * Static and shared by every tick callback; only its remainder mod 20 is read.
    */
   private static int syncTick;

   private PlumanNetworking() {
   }

   public static void register() {
      // Both types are registered here so that the receiver below and the canSend checks in
      // PlumanProgressionSync can resolve them.
      PayloadTypeRegistry.clientboundPlay().register(ProgressionSnapshotPayload.TYPE, ProgressionSnapshotPayload.CODEC);
      PayloadTypeRegistry.serverboundPlay().register(ProgressionRequestPayload.TYPE, ProgressionRequestPayload.CODEC);
      ServerPlayNetworking.registerGlobalReceiver(ProgressionRequestPayload.TYPE, (payload, context) -> {
         // server.execute queues the reply as a task on the server thread.
         context.server().execute(() -> PlumanProgressionSync.respond(context.player(), context.responseSender()));
      });
      ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
         PlumanProgressionSync.send(handler.player);
      });
      // Push a fresh snapshot to every player once per second
      ServerTickEvents.END_SERVER_TICK.register(server -> {
         ++syncTick;
         // Ticks 20, 40, 60 and so on pass this check; a lagging server sends less often in real
         // time.
         if (syncTick % 20 == 0) {
            for (ServerPlayer player : PlayerLookup.all(server)) {
               PlumanProgressionSync.send(player);
            }
         }
      });
   }
}
