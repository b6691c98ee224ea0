/*
 * Carries two strings, a model key and a texture name. write and read use the same order. On the
 * server, handle applies the pair to the sender's model data when it passes the checks, otherwise
 * resets to the default model, and syncs after either outcome.
 */
package com.obretra.bradetix;

import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class StringPairPacket {

    private final String channel;

    private final String value;

    public StringPairPacket(String channel, String value) {
        this.channel = channel;
        this.value = value;
    }

    /**
     * Order must match read: channel first, then value.
     */
    public static void write(StringPairPacket packet, class_2540 buf) {
        buf.method_10814(packet.channel);
        buf.method_10814(packet.value);
    }

    public static StringPairPacket read(class_2540 buf) {
        String channel = buf.method_19772();
        String value = buf.method_19772();
        return new StringPairPacket(channel, value);
    }

    public static void handle(StringPairPacket packet, @NotNull class_3222 context, @NotNull class_2535 listener) {
        // When switching is disabled, nothing changes and no sync is sent.
        if (!(boolean) ServerConfig.ALLOW_MODEL_SWITCH.get()) return;
        // Nothing happens unless both the model data and the auth models are present.
        context.getModelData().ifPresent(model ->
                context.getAuthModels().ifPresent(holder -> {
                    // Needs a known key, and a key either not in the allowed names or held by the
                    // player, and a value among the model's textures. Any failure, such as an
                    // unknown texture, resets to the default model.
                    String key = packet.channel;
                    // Restricted models also require the player to own them
                    if (PlayerModelSync.getModels().containsKey(key)
                            && (!PlayerModelSync.getAllowedNames().contains(key)
                            || holder.containsModel(packet.channel))
                            && PlayerModelSync.getModels().get(key).getInfo().getTextures().contains(packet.value)) {
                        model.setModelAndTexture(packet.channel, packet.value);
                    } else {
                        model.setDefaultModel();
                    }
                    model.sync();
                }));
    }
}
