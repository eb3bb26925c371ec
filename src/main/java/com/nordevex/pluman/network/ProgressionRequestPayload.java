/*
 * Empty serverbound request for a fresh snapshot; StreamCodec.unit writes no bytes and decodes to
 * one shared instance.
 */
package com.nordevex.pluman.network;

import com.nordevex.pluman.PlumanMod;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record ProgressionRequestPayload() implements CustomPacketPayload {
   public static final Type<ProgressionRequestPayload> TYPE = new Type<>(PlumanMod.id("progression_request"));
   /**
    * On encode, unit checks equality with that instance, which every empty record passes.
    */
   public static final StreamCodec<RegistryFriendlyByteBuf, ProgressionRequestPayload> CODEC = StreamCodec.unit(new ProgressionRequestPayload());

   @Override
   public Type<? extends CustomPacketPayload> type() {
      return TYPE;
   }
}
