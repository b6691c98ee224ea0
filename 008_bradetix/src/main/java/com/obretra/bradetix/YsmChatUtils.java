/*
 * Chat and permission helpers. They prefix messages, recognise the local client player, run
 * permission checks that let that player through, and send command feedback on the server thread.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class YsmChatUtils {
  private static final String PREFIX = "§6§l【§aYSM§6§l】§r";

  public static class_2561 withPrefix(class_2561 message) {
    // Builds a component from PREFIX with method_43470 and attaches message with method_10852.
    return class_2561.method_43470(PREFIX).method_10852(message);
  }

  public static boolean isLocalPlayer(@Nullable class_1297 entity) {
    // The environment check runs before the class_310 chain, so outside a client environment that
    // chain is never evaluated.
    return entity != null
            && FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT
            && entity.method_5667().equals(class_310.method_1551().method_1548().method_1677().getId());
  }

  public static boolean hasPermission(@Nullable class_1297 entity, int level) {
    if (entity == null) {
      return false;
    }
    if (entity.method_5687(level)) {
      return true;
    }
    // When the level check fails, the local client player still passes, regardless of level.
    return isLocalPlayer(entity);
  }

  public static boolean hasCommandPermission(class_2168 stack, int level) {
    if (stack.method_9259(level)) {
      return true;
    }
    return stack.method_9228() != null && isLocalPlayer(stack.method_9228());
  }

  public static void sendFeedback(@Nullable class_2168 sender, class_2561 message, boolean allowLogging) {
    MinecraftServer server = ServerHolder.getServer();
    // With no server available, the message is dropped silently.
    if (server == null) {
      return;
    }
    server.execute(() -> {
      class_2168 finalSender = null;
      // Inside the task, the sender's entity is looked up again by method_5667, so the player
      // object current at execution time is used. A null sender, a non-class_3222 entity or a
      // failed lookup falls back to server.method_3739().
      if (sender != null && sender.method_9228() instanceof class_3222) {
        class_3222 player = server.method_3760().method_14602(sender.method_9228().method_5667());
        if (player != null) {
          finalSender = player.method_5671();
        }
      }
      if (finalSender == null) {
        finalSender = server.method_3739();
      }
      finalSender.method_9226(() -> message, allowLogging);
    });
  }
}
