/*
 * Carries one progression snapshot to the client. The codec writes the record through write and
 * rebuilds it through read, which must use the same fields, order and string length limits.
 */
package com.nordevex.pluman.network;

import com.nordevex.pluman.PlumanMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ProgressionSnapshotPayload(PlumanProgressionSnapshot snapshot) implements CustomPacketPayload {
   public static final Type<ProgressionSnapshotPayload> TYPE = new Type<>(PlumanMod.id("progression_snapshot"));
   /**
    * ofMember takes the instance encoder first and the static decoder second.
    */
   public static final StreamCodec<RegistryFriendlyByteBuf, ProgressionSnapshotPayload> CODEC = StreamCodec.ofMember(ProgressionSnapshotPayload::write, ProgressionSnapshotPayload::read);

   private void write(RegistryFriendlyByteBuf buffer) {
      // writeUtf throws when a string exceeds its limit, so a stage id longer than 64 characters
      // fails to encode; readUtf enforces the same cap on decode.
      buffer.writeUtf(this.snapshot.stageId(), 64);
      buffer.writeUtf(this.snapshot.stageDisplayName(), 128);
      buffer.writeUtf(this.snapshot.nextGoal(), 256);
      // VarInts take one to five bytes: values 0 to 127 fit in one byte, while any negative value,
      // such as a region coordinate below zero, takes five.
      buffer.writeVarInt(this.snapshot.globalTrust());
      buffer.writeVarInt(this.snapshot.globalAnger());
      buffer.writeVarInt(this.snapshot.playerReputation());
      buffer.writeUtf(this.snapshot.weather(), 64);
      buffer.writeVarInt(this.snapshot.regionalStress());
      buffer.writeVarInt(this.snapshot.queuedEventCount());
      buffer.writeUtf(this.snapshot.dimension(), 128);
      buffer.writeVarInt(this.snapshot.regionX());
      buffer.writeVarInt(this.snapshot.regionZ());
      buffer.writeBoolean(this.snapshot.plumanContext());
   }

   private static ProgressionSnapshotPayload read(RegistryFriendlyByteBuf buffer) {
      // Java evaluates constructor arguments left to right, which keeps these reads aligned with
      // the write order above.
      return new ProgressionSnapshotPayload(new PlumanProgressionSnapshot(buffer.readUtf(64), buffer.readUtf(128), buffer.readUtf(256), buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(), buffer.readUtf(64), buffer.readVarInt(), buffer.readVarInt(), buffer.readUtf(128), buffer.readVarInt(), buffer.readVarInt(), buffer.readBoolean()));
   }

   @Override
   public Type<? extends CustomPacketPayload> type() {
      return TYPE;
   }
}
