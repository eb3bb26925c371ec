/*
 * Builds progression snapshots from world state and delivers them. The ServerPlayer overload looks
 * up the state, the region of the player's block position and whether that spot is a Pluman
 * context. It then feeds the core overload, which asks PlumanProgression for the stage from global
 * trust and the player's reputation. send pushes a snapshot directly and respond answers through a
 * request's sender; both skip clients that cannot receive the payload.
 */
package com.nordevex.pluman.network;

import com.nordevex.pluman.core.PlumanProgression;
import com.nordevex.pluman.core.PlumanProgressionStage;
import com.nordevex.pluman.core.PlumanWorldState;
import com.nordevex.pluman.core.RegionKey;
import com.nordevex.pluman.registry.PlumanRuntime;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class PlumanProgressionSync {
   private PlumanProgressionSync() {
   }

   public static PlumanProgressionSnapshot snapshotFor(PlumanWorldState state, UUID player, RegionKey region) {
      // This overload always reports plumanContext as false.
      return snapshotFor(state, player, region, false);
   }

   public static PlumanProgressionSnapshot snapshotFor(PlumanWorldState state, UUID player, RegionKey region, boolean plumanContext) {
      // Reputation is read once and used for both the stage lookup and the snapshot, so the two
      // cannot disagree.
      int reputation = state.playerReputation(player);
      PlumanProgressionStage stage = PlumanProgression.stageFor(state.globalTrust(), reputation);
      // Arguments follow the record's component order; weather travels as its name and the queue
      // only as its size.
      return new PlumanProgressionSnapshot(stage.name(), stage.displayName(), stage.nextGoal(), state.globalTrust(), state.globalAnger(), reputation, state.currentWeather().name(), state.regionalStress(region), state.queuedEvents().size(), region.dimension(), region.regionX(), region.regionZ(), plumanContext);
   }

   public static PlumanProgressionSnapshot snapshotFor(ServerPlayer player) {
      return snapshotFor(PlumanRuntime.state(player.level()), player.getUUID(), PlumanRuntime.region(player.level(), player.blockPosition()), PlumanRuntime.isPlumanContext(player.level(), player.blockPosition()));
   }

   public static void send(ServerPlayer player) {
      // canSend is false when the client never registered the snapshot type, e.g. a vanilla
      // client, so such players are skipped silently.
      if (ServerPlayNetworking.canSend(player, ProgressionSnapshotPayload.TYPE)) {
         ServerPlayNetworking.send(player, new ProgressionSnapshotPayload(snapshotFor(player)));
      }
   }

   public static void respond(ServerPlayer player, PacketSender sender) {
      if (ServerPlayNetworking.canSend(player, ProgressionSnapshotPayload.TYPE)) {
         sender.sendPacket(new ProgressionSnapshotPayload(snapshotFor(player)));
      }
   }
}
