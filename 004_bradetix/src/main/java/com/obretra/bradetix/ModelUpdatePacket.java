/*
 * Carries a string and an int between client and server. On receipt, handle sends the string back
 * to the sending player inside a MolangPacket tagged with that player's id.
 */
package com.obretra.bradetix;

import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelUpdatePacket {
   private final String modelName;
   private final int index;

   public ModelUpdatePacket(String modelName, int index) {
      this.modelName = modelName;
      this.index = index;
   }

   public static void write(ModelUpdatePacket packet, class_2540 buf) {
      buf.method_10814(packet.modelName);
      // The int is written with method_10804 and read with method_10816, so write and read must
      // keep the same string-then-int order.
      buf.method_10804(packet.index);
   }

   public static ModelUpdatePacket read(class_2540 buf) {
      String modelName = buf.method_19772();
      int index = buf.method_10816();
      return new ModelUpdatePacket(modelName, index);
   }

   public static void handle(ModelUpdatePacket packet, @Nullable class_1657 player, @NotNull class_2535 connection) {
      // Players that are null or fail the method_5805 check are ignored.
      if (player != null && player.method_5805()) {
         ModNetworking.sendToPlayer(new MolangPacket(player.method_5628(), packet.modelName), (class_3222) player);
      }

   }
}
