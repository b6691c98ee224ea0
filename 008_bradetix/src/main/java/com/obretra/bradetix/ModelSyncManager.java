/*
 * Keeps the server's model registry in static fields and hands player and model data to the native
 * OoOo0OooO0OOO0Oo00000o00 overloads. reloadAndSync starts a reload through the Object-callback
 * overload; when its consumer fires, every player is cleaned up against the current registry and
 * the mod-equipped players are passed on with their model ids. applyModelData swaps in whole new
 * registry objects and marks the manager synced, which changes how getModelAndTexture resolves the
 * configured model. sendPacketThrottled blocks its calling thread with sleeps until Netty's
 * outbound buffer drains and the send listener reports.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.ConnectionAccessor;
import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import io.netty.channel.Channel;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.floats.FloatReferencePair;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7648;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class ModelSyncManager {

    private static Map<String, ModelPack> modelMap = Maps.newHashMap();
    /**
     * Holds the hash id of each pack from the last successful sync applied on the server thread;
     * cleanupPlayer passes it to each player's model info.
     */
    private static IntOpenHashSet idSet = new IntOpenHashSet();
    private static Set<String> nameSet = Sets.newHashSet();
    /**
     * Volatile because getModelAndTexture may read it from a thread other than the one running
     * applyModelData.
     */
    private static volatile boolean isSynced = false;
    public static Path cachePath;
    public static Path modelPath;

    public static Optional<ModelPack> findModel(String name) {
        return Optional.ofNullable(modelMap.get(name));
    }

    public static Map<String, ModelPack> getModels() {
        return modelMap;
    }

    public static Set<String> getModelNames() {
        return nameSet;
    }

    public static void sendModelsToPlayer(class_3222 player, @Nullable Consumer<SyncResult> consumer) {
        MinecraftServer server = ServerHolder.getServer();
        if (server == null) {
            return;
        }
        // The player list is read and ranked on the server thread, not the caller's.
        server.execute(() -> {
            List<class_3222> list = server.method_3760().method_14571();
            ArrayList<FloatReferencePair<class_3222>> arrayList = new ArrayList<>();
            for (class_3222 other : list) {
                // Only players whose method_8597() result is the same instance as the target's are
                // ranked.
                if (other.method_37908().method_8597() == player.method_37908().method_8597()) {
                    arrayList.add(FloatReferencePair.of(other.method_5739(player), other));
                }
            }
            // nearest players first
            arrayList.sort((floatReferencePair, floatReferencePair2) -> {
                // Ascending order, so a player at 3.0 is placed before one at 12.5; the target is
                // itself in the list.
                return Float.compare(floatReferencePair.firstFloat(), floatReferencePair2.firstFloat());
            });
            // The native call gets only the target's UUID and name, plus the model ids of nearby
            // mod users; distinct() keeps first occurrences, so ids stay in distance order.
            OoOo0OooO0OOO0Oo00000o00(new UUID[]{player.method_5667()}, new String[]{player.method_7334().getName()}, collectModelNames(arrayList.stream().map(Pair::second).toList()), consumer);
        });
    }

    public static native void OoOo0OooO0OOO0Oo00000o00(String name, @Nullable String option, @Nullable Consumer<ModelLoadResult> callback);

    public static boolean reloadAndSync(@Nullable Consumer<ModelSyncData> dataCallback, @Nullable Consumer<SyncResult> resultCallback) {
        // The cast gives the lambda a target type and picks the Object overload, whose boolean
        // result is returned.
        return OoOo0OooO0OOO0Oo00000o00((Consumer<ModelSyncData>) modelSyncData -> {
            if (dataCallback != null) {
                dataCallback.accept(modelSyncData);
            }
            MinecraftServer server = ServerHolder.getServer();
            if (server == null) {
                return;
            }
            // Cleanup and the native call run on the server thread, after dataCallback has already
            // run on whatever thread delivered the data.
            server.execute(() -> {
                Collection<class_3222> list = server.method_3760().method_14571();
                for (class_3222 player : list) {
                    // Players are checked against the current registry before their UUIDs and
                    // model ids are gathered.
                    cleanupPlayer(player);
                }
                // UUIDs and names come from two separate streams with the same filter, so index i
                // of each array refers to the same player as long as the collection is not changed
                // between them.
                OoOo0OooO0OOO0Oo00000o00((UUID[]) list.stream().filter(ModelSyncConfig::hasModInstalled).map(class_1297::method_5667).toArray(i -> new UUID[i]), (String[]) list.stream().filter(ModelSyncConfig::hasModInstalled).map(player -> {
                    return player.method_7334().getName();
                }).toArray(i -> new String[i]), collectModelNames(list), resultCallback);
            });
        });
    }

    /**
     * Keeps only players that pass hasModInstalled and have a model identifier, then drops
     * duplicates; for ids "a", "b", "a" the result is ["a", "b"], and an empty collection yields
     * an empty array.
     */
    private static String[] collectModelNames(Collection<class_3222> collection) {
        return (String[]) collection.stream().filter(ModelSyncConfig::hasModInstalled).map(player -> {
            return player.getModelIdentifier().map(ModelIdentifier::getModelId);
        }).filter(Optional::isPresent).map(optional -> {
            return optional.get();
        }).distinct().toArray(i -> new String[i]);
    }

    private static native boolean OoOo0OooO0OOO0Oo00000o00(@Nullable Object callback);

    private static void applyModelData(ModelSyncData modelSyncData, @Nullable Object callback) {
        Consumer consumer = (Consumer) callback;
        MinecraftServer server = ServerHolder.getServer();
        // Set before the success check, so a failed result still marks the manager as synced.
        isSynced = true;
        if (server != null) {
            server.execute(() -> {
                if (modelSyncData.isSuccess()) {
                    // Sized to the pack count; each pack contributes its info's hash id.
                    IntOpenHashSet intOpenHashSet = new IntOpenHashSet(modelSyncData.getModelMap().size());
                    Iterator<ModelPack> it = modelSyncData.getModelMap().values().iterator();
                    while (it.hasNext()) {
                        intOpenHashSet.add(it.next().getInfo().getHashId());
                    }
                    // The fields are replaced with new objects rather than edited, so code holding
                    // the old map keeps a consistent view.
                    modelMap = modelSyncData.getModelMap();
                    idSet = intOpenHashSet;
                    nameSet = modelSyncData.getAuthModelNames();
                }
                if (consumer != null) {
                    // The callback is passed to TaskScheduler instead of running inside this
                    // server-thread task.
                    TaskScheduler.submit(() -> {
                        consumer.accept(modelSyncData);
                    });
                }
            });
            return;
        }
        // With no server, the registry fields are assigned on the calling thread and the callback
        // runs directly.
        if (modelSyncData.isSuccess()) {
            modelMap = modelSyncData.getModelMap();
            nameSet = modelSyncData.getAuthModelNames();
        }
        if (consumer != null) {
            consumer.accept(modelSyncData);
        }
    }

    private static native void OoOo0OooO0OOO0Oo00000o00(UUID[] uuids, String[] names, String[] modelIds, Object callback);

    public static void syncToPlayer(UUID uuid) {
        // Passes a null buffer to the UUID/ByteBuffer native overload.
        OoOo0OooO0OOO0Oo00000o00(uuid, null);
    }

    public static native void OoOo0OooO0OOO0Oo00000o00(UUID uuid, ByteBuffer buffer);

    /**
     * Returns null when there is no server, no player with that UUID, or method_48106() is false
     * on the handler.
     */
    private static class_2535 getConnection(UUID uuid) {
        MinecraftServer server = ServerHolder.getServer();
        if (server == null) {
            return null;
        }
        class_3222 player = server.method_3760().method_14602(uuid);
        if (player == null) {
            return null;
        }
        class_3244 handler = player.field_13987;
        if (!handler.method_48106()) {
            return null;
        }
        Class<?> handlerClass = ((Object) handler).getClass();
        // An exact class match is required, so a handler of any subclass yields null.
        if (handlerClass.equals(class_3244.class)) {
            return ((ServerGameConnectionAccessor) handler).getNetworkConnection();
        }
        return null;
    }

    private static boolean sendBufferToPlayer(UUID uuid, ByteBuffer byteBuffer, SendState sendState) {
        class_2535 connection = getConnection(uuid);
        if (connection != null) {
            // Wraps the buffer in a BufferPayload, converts it to a play-to-client packet, and
            // sends it with throttling.
            return sendPacketThrottled(connection, ModelSyncConfig.CHANNEL.toVanillaPacket(new BufferPayload(byteBuffer), NetworkDirection.PLAY_TO_CLIENT), sendState);
        }
        return false;
    }

    private static Object wrapPacket(ByteBuffer byteBuffer) {
        // Builds the same packet as sendBufferToPlayer without a connection lookup; sendToPlayer
        // takes such a prebuilt packet.
        return ModelSyncConfig.CHANNEL.toVanillaPacket(new BufferPayload(byteBuffer), NetworkDirection.PLAY_TO_CLIENT);
    }

    private static boolean sendToPlayer(UUID uuid, Object packet, SendState sendState) {
        class_2535 connection = getConnection(uuid);
        if (connection != null) {
            return sendPacketThrottled(connection, packet, sendState);
        }
        return false;
    }

    // Waits until the outbound buffer has room, then blocks until the send listener reports the outcome.
    private static boolean sendPacketThrottled(class_2535 connection, Object packet, SendState sendState) {
        Channel channel = ((ConnectionAccessor) connection).getChannel();
        // The limit is fixed on the first send made with a SendState: 10,000 pending bytes then
        // gives a limit of 75,536, and later sends sharing that state keep it.
        if (!sendState.initialized) {
            sendState.initialized = true;
            sendState.pendingBytes = channel.unsafe().outboundBuffer().totalPendingWriteBytes() + 65536L;
        }
        // 0 means no outcome yet, 1 success and -1 failure, as set by the listener below.
        AtomicInteger atomicInteger = new AtomicInteger(0);
        // Once method_10758() returns false the loop ends and the send counts as failed.
        while (connection.method_10758()) {
            if (channel.unsafe().outboundBuffer().totalPendingWriteBytes() > sendState.pendingBytes) {
                // A false result from sleepMillis aborts the send with false.
                if (TaskScheduler.sleepMillis(10)) {
                    continue;
                } else {
                    return false;
                }
            } else {
                try {
                    connection.method_10752((class_2596) packet, new class_7648() {
                        @Override
                        public void method_45083() {
                            atomicInteger.set(1);
                            // Records success before delegating to the interface's default
                            // handling.
                            class_7648.super.method_45083();
                        }

                        @Nullable
                        public class_2596<?> method_45086() {
                            // Records failure; returning null provides no replacement packet.
                            atomicInteger.set(-1);
                            return null;
                        }
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    return false;
                }
            }
            // Polls every 5 ms until the listener has fired.
            while (atomicInteger.get() == 0) {
                if (!TaskScheduler.sleepMillis(5)) {
                    return false;
                }
            }
            // On failure the thread waits 100 ms, clears the flag and loops, so the same packet is
            // sent again while the connection stays up.
            if (atomicInteger.get() != 1) {
                if (TaskScheduler.sleepMillis(100)) {
                    atomicInteger.set(0);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared across sends so the threshold captured on the first send applies to all of them.
     */
    private static class SendState {
        public long pendingBytes;
        public boolean initialized = false;
    }

    public static org.apache.commons.lang3.tuple.Pair<String, String> getModelAndTexture() {
        String modelId = (String) ClientConfig.MODEL_ID.get();
        String textureId = (String) ClientConfig.MODEL_TEXTURE.get();
        // Strips a ".png" suffix in any letter case: "Skin.PNG" becomes "Skin", but ".png" alone
        // is kept.
        if (textureId.toLowerCase().endsWith(".png") && textureId.length() > 4) {
            textureId = textureId.substring(0, textureId.length() - 4);
        }
        // Before any sync, the configured pair is returned unchecked.
        if (!isSynced) {
            return org.apache.commons.lang3.tuple.Pair.of(modelId, textureId);
        }
        ModelPack modelPack = modelMap.get(modelId);
        if (modelPack == null) {
            // An unknown model falls back to the pair ("default", "default").
            return org.apache.commons.lang3.tuple.Pair.of("default", "default");
        }
        // A texture the pack does not list is replaced by the pack's default texture if that is
        // listed, otherwise by the first listed texture.
        if (!modelPack.getType().getTextures().contains(textureId)) {
            if (modelPack.getType().getTextures().contains(modelPack.getInfo().getProperties().getDefaultTexture())) {
                textureId = modelPack.getInfo().getProperties().getDefaultTexture();
            } else {
                textureId = (String) modelPack.getType().getTextures().get(0);
            }
        }
        return org.apache.commons.lang3.tuple.Pair.of(modelId, textureId);
    }

    private static void invokeCallback(SyncResult syncResult, @Nullable Object callback) {
        // A null callback is ignored.
        Consumer consumer = (Consumer) callback;
        if (consumer != null) {
            consumer.accept(syncResult);
        }
    }

    public static void cleanupPlayer(class_3222 player) {
        // An empty registry, for example before any successful sync, leaves the player untouched.
        if (modelMap.isEmpty()) {
            return;
        }
        player.getModelIdentifier().ifPresent(modelInfo -> {
            player.getAuthModels().ifPresent(authModels -> {
                // Drops owned names that are missing from modelMap or from nameSet; the updated
                // set is sent to the player only when something was removed.
                if (authModels.getOwnedModels().removeIf(name -> {
                    return !modelMap.containsKey(name) || !nameSet.contains(name);
                })) {
                    ModelSyncConfig.sendPacketTo(new StringSetPacket(authModels.getOwnedModels()), player);
                }
                String modelId = modelInfo.getModelId();
                // The model is reset if it is unknown, if it is in nameSet but not owned, or if
                // its texture is not among the model's textures; models outside nameSet need no
                // ownership.
                if (!getModels().containsKey(modelId) || ((nameSet.contains(modelId) && !authModels.hasModel(modelInfo.getModelId())) || !modelMap.get(modelId).getType().getTextures().contains(modelInfo.getTextureId()))) {
                    modelInfo.reset();
                }
                // Runs whether or not a reset happened, so the player's known ids always follow
                // the current idSet.
                modelInfo.updateKnownIds(idSet);
            });
        });
    }
}
