/*
 * Keeps the client's table of synced models and runs a small sync state machine around the native
 * method O0ooOo00o00000OoOOoOOOoO, which receives sync requests and server payloads, while private
 * methods such as onProgress, updateModelInfos, updateModels, loadModel, finishLoading and
 * showError update shared state and listeners. Most state and listener changes are posted to the
 * Minecraft client thread with execute. This class never edits the models map in place: each
 * change copies it and swaps the volatile reference, so readers see the old map or the new one.
 * Loaded models wait in loadQueue until flushLoadQueue merges them in, and an immediate load waits
 * in pendingTask until runPendingTask runs it.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.nio.ByteBuffer;
import net.minecraft.class_2535;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.resources.ResourceLocation;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.message.StringFormattedMessage;
import org.jetbrains.annotations.Nullable;

public class ModelSyncManager {
    /**
     * Starts as fastutil's unmodifiable empty map and is only ever replaced whole, by updateModels
     * and flushLoadQueue.
     */
    private static volatile Map<String, ModelData> models = Object2ReferenceMaps.emptyMap();
    /**
     * Keyed by model name; replaced whole by updateModelInfos.
     */
    private static volatile Map<String, ModelInfo4> modelInfos = new Object2ReferenceOpenHashMap<>();
    private static volatile ModelData currentModel;
    /**
     * Holds at most one deferred immediate load, so a second immediate loadModel before it runs
     * overwrites the first.
     */
    private static volatile Runnable pendingTask;
    /**
     * Written only inside a client-thread task in processModel; until then getCurrentTexture has
     * nothing to read.
     */
    private static TextureReference currentTexture;
    /**
     * Each entry pairs a loaded model with its name; processModel adds from any thread and
     * flushLoadQueue drains.
     */
    private static final ConcurrentLinkedQueue<Pair<ModelData, String>> loadQueue = new ConcurrentLinkedQueue<>();
    /**
     * Listeners are weak keys with null values, so a listener nobody else references drops out
     * without removeListener.
     */
    private static final WeakHashMap<ModelEventListener, Object> listeners = new WeakHashMap<>();
    private static final SyncProgress progress = new SyncProgress();
    /**
     * The last connection handed to the first handleServerPayload overload; sendPayload falls back
     * to it when there is no player.
     */
    private static volatile Connection connection;

    public static SyncProgress getProgress() {
        return progress;
    }

    public static Map<String, ModelData> getModels() {
        return models;
    }

    public static Map<String, ModelInfo4> getModelInfos() {
        return modelInfos;
    }

    /**
     * Empty when no model is stored under that exact name.
     */
    public static Optional<ModelData> findModel(String str) {
        return Optional.ofNullable(models.get(str));
    }

    public static ModelData getCurrentModel() {
        // Runs any deferred immediate load first, so that load has set currentModel before it is
        // read.
        runPendingTask();
        return currentModel;
    }

    public static ResourceLocation getCurrentTexture() {
        return (ResourceLocation) currentTexture.getProvider().get();
    }

    public static <T extends ModelEventListener> T addListener(T listener) {
        listeners.put(listener, null);
        return listener;
    }

    public static void removeListener(ModelEventListener listener) {
        // The two-argument remove deletes the key only while it maps to null, which is what
        // addListener stores.
        listeners.remove(listener, (Object) null);
    }

    private static void notifyListeners(Consumer<ModelEventListener> consumer) {
        // Iterates over a copy, so a listener that adds or removes listeners in its callback
        // cannot upset the loop; a Throwable from one listener is printed and the rest still run.
        Iterator<ModelEventListener> it = new ArrayList<>(listeners.keySet()).iterator();
        while (it.hasNext()) {
            try {
                consumer.accept(it.next());
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static void requestSync() {
        // The WAITING state is posted to the client thread, so it is set only after the native
        // call has returned.
        O0ooOo00o00000OoOOoOOOoO(null);
        Minecraft.getInstance().execute(() -> {
            progress.setState(SyncState.WAITING);
        });
    }

    // Sends the buffer to the server, through the player's channel in game or the stored connection otherwise.
    private static void sendPayload(ByteBuffer buffer) {
        if (Minecraft.getInstance().player != null) {
            try {
                // In game the buffer goes through PacketSender; a failure is printed and not
                // retried over the stored connection.
                PacketSender.INSTANCE.send(new BufferPacket(buffer, true));
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        Connection conn = connection;
        // When the stored connection is closed the buffer is dropped without any message.
        if (conn.isConnected()) {
            try {
                conn.send(new ServerboundCustomPayloadPacket(PacketSender.INSTANCE.encode(new BufferPacket(buffer, true), PacketFlow.SERVERBOUND)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public static void handleServerPayload(Connection conn, ByteBuffer buffer) {
        // Stored before the payload is handled so that a reply sent during handling can use this
        // connection.
        connection = conn;
        O0ooOo00o00000OoOOoOOOoO(buffer);
    }

    /**
     * The Fabric form (004's channel, id 1): the server's data goes to the native code as above.
     */
    public static void handleServerPayload(class_2535 conn, ByteBuffer buffer) {
        // Unlike the other overload, this one does not store the connection.
        O0ooOo00o00000OoOOoOOOoO(buffer);
    }

    // Implemented in native code; handles the incoming payload (null when a sync is requested).
    private static native void O0ooOo00o00000OoOOoOOOoO(ByteBuffer byteBuffer);

    public static void onWorldJoin() {
        // Runs on the caller's thread: a local server moves to LOADING, any other world to IDLE,
        // then every listener gets onJoin.
        if (Minecraft.getInstance().isLocalServer()) {
            progress.setState(SyncState.LOADING);
        } else {
            progress.setState(SyncState.IDLE);
        }
        notifyListeners(ModelEventListener::onJoin);
    }

    private static void onProgress(int amount) {
        // -1 means PREPARING; a positive amount starts SYNCING with that total, and 0 or any other
        // negative falls back to IDLE. For example amount 5 gives state SYNCING, total 5, count 0,
        // and listeners get onProgress(5, 0).
        if (amount == -1) {
            Minecraft.getInstance().execute(() -> {
                progress.setState(SyncState.PREPARING);
                notifyListeners(ModelEventListener::onPreparing);
            });
        } else {
            Minecraft.getInstance().execute(() -> {
                if (amount > 0) {
                    progress.startSyncing(amount);
                } else {
                    progress.setState(SyncState.IDLE);
                }
                notifyListeners(listener -> {
                    listener.onProgress(amount, 0);
                });
            });
        }
    }

    private static void updateModelInfos(ModelInfo4[] modelInfos3) {
        Object2ReferenceOpenHashMap<String, ModelInfo4> newInfos = new Object2ReferenceOpenHashMap<>();
        for (ModelInfo4 modelInfo : modelInfos3) {
            // An entry with a blank path is rebuilt with the path from ModelPaths.normalize of its
            // name; other fields are kept.
            if (StringUtils.isBlank(modelInfo.getPath())) {
                modelInfo = new ModelInfo4(modelInfo.getName(), ModelPaths.normalize(modelInfo.getName()), modelInfo.getRevision(), modelInfo.getIndexEntry(), modelInfo.getExtra());
            }
            // With duplicate names the later entry wins.
            newInfos.put(modelInfo.getName(), modelInfo);
            ModelIndexEntry indexEntry = modelInfo.getIndexEntry();
            if (indexEntry != null) {
                ResourceLocation resourceLocation = ModelPaths.toLocation(modelInfo.getName());
                Minecraft.getInstance().submit(() -> {
                    Minecraft.getInstance().getTextureManager().register(resourceLocation, indexEntry);
                });
            }
        }
        // Compares against the old map before it is swapped: names that had an index entry and are
        // gone from the new list have their texture released.
        for (ModelInfo4 modelInfo2 : modelInfos.values()) {
            if (!newInfos.containsKey(modelInfo2.getName()) && modelInfo2.getIndexEntry() != null) {
                ResourceLocation resourceLocation2 = ModelPaths.toLocation(modelInfo2.getName());
                Minecraft.getInstance().submit(() -> {
                    Minecraft.getInstance().getTextureManager().release(resourceLocation2);
                });
            }
        }
        modelInfos = newInfos;
    }

    private static void updateModels(String @Nullable [] toRemove, String @Nullable [] from, String @Nullable [] to, boolean @Nullable [] emissiveEnabled) {
        Minecraft.getInstance().execute(() -> {
            // The copy is taken inside the client task, so successive updateModels calls build on
            // each other in posting order.
            Object2ReferenceOpenHashMap<String, ModelData> updated = new Object2ReferenceOpenHashMap<>(models);
            if (toRemove != null) {
                ArrayList<ModelData> removed = new ArrayList<>(toRemove.length);
                for (String s : toRemove) {
                    ModelData model = (ModelData) updated.remove(s);
                    if (model != null) {
                        removed.add(model);
                    }
                }
                // Texture unregistering is posted as a further task, so it runs after this update
                // has swapped the map.
                Minecraft.getInstance().execute(() -> {
                    Iterator it = removed.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        ModelData model2 = (ModelData) it.next();
                        for (AbstractTexture texture : model2.getTextures()) {
                            TextureCache.unregister(texture);
                        }
                    }
                });
            }
            // from, to and emissiveEnabled are parallel by index. All sources are removed before
            // any is reinserted, so a swap works: from [a, b] to [b, a] puts a's model under b and
            // b's under a. Names with no model are skipped.
            if (from != null) {
                ModelData[] tmp = new ModelData[from.length];
                for (int i = 0; i < from.length; i++) {
                    tmp[i] = (ModelData) updated.remove(from[i]);
                }
                for (int i2 = 0; i2 < tmp.length; i2++) {
                    ModelData modelData = tmp[i2];
                    if (modelData != null) {
                        modelData.getVariables().setSyncEnabled(emissiveEnabled[i2]);
                        updated.put(to[i2], modelData);
                    }
                }
            }
            models = updated;
            // Listeners are told whenever a removal or rename list is non-empty, even if none of
            // its names matched.
            if ((toRemove != null && toRemove.length > 0) || (from != null && from.length > 0)) {
                notifyListeners(listener -> {
                    listener.onModelsUpdated(updated);
                });
            }
        });
    }

    private static void loadModel(ModelSource source, String str, boolean immediate, boolean emissiveEnabled) {
        // An immediate load is only stored, with emissive forced to false; a normal load first
        // runs any stored one, then loads on this thread.
        if (immediate) {
            pendingTask = () -> {
                processModel(source, str, true, false);
            };
            return;
        }
        runPendingTask();
        processModel(source, str, false, emissiveEnabled);
    }

    /**
     * Reads the volatile field without the lock, then rechecks under the class lock. The task runs
     * while the lock is held, and the field is cleared only if it still holds the task just run,
     * so a task set meanwhile survives. If the task throws, the field is left set and the next
     * call runs it again.
     */
    public static void runPendingTask() {
        Runnable task = pendingTask;
        if (task != null) {
            synchronized (ModelSyncManager.class) {
                Runnable newPendingTask = pendingTask;
                if (newPendingTask != null) {
                    newPendingTask.run();
                    if (pendingTask == newPendingTask) {
                        pendingTask = null;
                    }
                }
            }
        }
    }

    private static void processModel(ModelSource source, String name, boolean immediate, boolean emissiveEnabled) {
        ModelData modelData;
        try {
            // A failing immediate load is rethrown to runPendingTask; a failing normal load is
            // logged and skipped, so it never counts toward progress.
            modelData = ModelLoader.load(source, immediate, emissiveEnabled);
        } catch (Exception e) {
            if (immediate) {
                throw e;
            }
            BradeTix.LOGGER.error(new StringFormattedMessage("Failed to process %s", new Object[]{name}), e);
            return;
        }
        // Queued in both cases; the models map gains it only at the next flushLoadQueue.
        loadQueue.add(Pair.of(modelData, name));
        if (immediate) {
            currentModel = modelData;
            Minecraft.getInstance().execute(() -> {
                // Uses the first texture of the model's render data.
                currentTexture = TextureCache.getOrCreate((AbstractTexture) modelData.getRenderData().getTextures().get(0), true);
            });
            return;
        }
        Minecraft.getInstance().execute(() -> {
            // Counts only while SYNCING. With total 3 the third loaded model makes count 3, which
            // sets IDLE and sends onProgress(3, 3); the local i and total keep the values even
            // though setState resets the fields to -1.
            if (progress.getState() == SyncState.SYNCING) {
                int i = progress.count + 1;
                progress.count = i;
                int total = progress.total;
                if (i == total) {
                    progress.setState(SyncState.IDLE);
                }
                notifyListeners(listener -> {
                    listener.onProgress(total, i);
                });
            }
        });
    }

    private static void finishLoading() {
        // Ends any sync: state becomes IDLE and every listener gets onFinish.
        Minecraft.getInstance().execute(() -> {
            progress.setState(SyncState.IDLE);
            notifyListeners(ModelEventListener::onFinish);
        });
    }

    private static void showError(@Nullable Object error) {
        Minecraft.getInstance().execute(() -> {
            progress.setState(SyncState.IDLE);
            notifyListeners(listener -> {
                // Listeners always receive the value, null included; only a Component is also
                // shown to the player, if present, and logged, cut to 256 characters by getString.
                listener.onMessage(error == null ? null : (Component) error);
            });
            if (error instanceof Component) {
                Component component = (Component) error;
                if (Minecraft.getInstance().player != null) {
                    Minecraft.getInstance().player.sendSystemMessage(component);
                }
                BradeTix.LOGGER.error(component.getString(256));
            }
        });
    }

    /**
     * An empty queue returns without copying the map or notifying listeners.
     */
    public static void flushLoadQueue() {
        if (loadQueue.isEmpty()) {
            return;
        }
        Object2ReferenceOpenHashMap<String, ModelData> updated = new Object2ReferenceOpenHashMap<>(models);
        // Polls until empty, so entries added while draining are taken too; a later entry with the
        // same name replaces an earlier one.
        while (true) {
            Pair<ModelData, String> entry = loadQueue.poll();
            if (entry == null) {
                break;
            }
            updated.put((String) entry.getRight(), (ModelData) entry.getLeft());
        }
        models = updated;
        notifyListeners(listener -> {
            listener.onModelsLoaded(updated);
        });
    }

    public static int getQueueSize() {
        return loadQueue.size();
    }

    public static class SyncProgress {
        /**
         * -1 in total and count means no counted sync is in progress.
         */
        private SyncState state = SyncState.WAITING;
        private int total = -1;
        private int count = -1;

        public SyncProgress() {
        }

        public SyncState getState() {
            return this.state;
        }

        public int getCount() {
            return this.count;
        }

        public int getTotal() {
            return this.total;
        }

        /**
         * Every state change resets both counters to -1, so only startSyncing leaves them
         * meaningful.
         */
        public void setState(SyncState syncState) {
            this.state = syncState;
            this.total = -1;
            this.count = -1;
        }

        /**
         * Sets SYNCING with the given total and count 0, which processModel then raises per loaded
         * model.
         */
        public void startSyncing(int i) {
            this.state = SyncState.SYNCING;
            this.total = i;
            this.count = 0;
        }
    }

    public enum SyncState {
        WAITING,
        LOADING,
        IDLE,
        PREPARING,
        SYNCING
    }
}
