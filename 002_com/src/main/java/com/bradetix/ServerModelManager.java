package com.bradetix;

import com.obretra.bradetix.ImmutableIndexedMap;
import com.obretra.bradetix.ModRuntime;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

/**
 * The server's models, as the native library loads them (none without it): each model's id and
 * player animations, the default model, the model data clients send, and model export.
 */
public final class ServerModelManager {
    public static final String DEFAULT_MODEL = "default";
    public static final String DEFAULT_TEXTURE = "default";
    private static final Map<String, ServerModel> models = new ConcurrentHashMap<>();
    private static final Map<UUID, ByteBuffer> clientData = new ConcurrentHashMap<>();

    private ServerModelManager() {
    }

    public static Pair<String, String> getDefaultModel() {
        return Pair.of(DEFAULT_MODEL, DEFAULT_TEXTURE);
    }

    public static Optional<ServerModel> get(String modelId) {
        return Optional.ofNullable(models.get(modelId));
    }

    public static Optional<ServerModel> findModel(String modelId) {
        return get(modelId);
    }

    /** A client's model data, kept for the native side by the player's id. */
    public static void storeModelData(UUID player, ByteBuffer data) {
        clientData.put(player, data);
    }

    /** Exports a loaded model to a file; the native library writes it. */
    public static void exportModel(String modelId, @Nullable String extra, Consumer<ExportResult> callback) {
        if (!models.containsKey(modelId)) {
            callback.accept(new ExportResult(Component.literal("No model " + modelId), false, ""));
        } else {
            callback.accept(new ExportResult(ModRuntime.statusMessage(), false, ""));
        }
    }

    /** A loaded model: its id in the model list and its player animations by group. */
    public record ServerModel(Info getInfo, Extras getExtras) {
    }

    public record Info(int getId) {
    }

    public record Extras(Geometry getGeometry) {
    }

    public record Geometry(Map<String, ImmutableIndexedMap<String, String>> getAnimationMap, ImmutableIndexedMap<String, String> getDefaultAnimation) {
    }

    /** What an export gave: a message to show, whether it worked, and the file written. */
    public record ExportResult(@Nullable Component getMessage, boolean isSuccess, String getPath) {
    }
}
