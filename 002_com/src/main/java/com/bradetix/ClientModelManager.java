/*
 * Keeps the client's registry of built model bundles and model descriptors, tracks a load stage
 * with sync counters, and sends events to weakly held listeners. The model and descriptor maps are
 * never edited in place: each update copies the current map, changes the copy, then swaps it into
 * a volatile field, so readers always see a whole snapshot. Most state changes and listener calls
 * are scheduled onto the client thread with Minecraft.execute. Built models wait in a queue until
 * flushPendingModels merges them. An asynchronous load is parked as a single task that runs later,
 * inside runPendingTask.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.Object2ReferenceMaps;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.resources.Identifier;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public class ClientModelManager {
    /**
     * Starts as an immutable empty map and is only ever replaced by a fresh copy.
     */
    private static volatile Map<String, ModelResourceBundle> models = Object2ReferenceMaps.emptyMap();
    private static volatile Map<String, ModelDescriptor> modelInfos = new Object2ReferenceOpenHashMap();
    private static volatile ModelResourceBundle currentModel;
    /**
     * Holds at most one deferred asynchronous load; storing a new one drops any that has not run
     * yet.
     */
    private static volatile Runnable pendingTask;
    private static IdentifierProvider currentTextureSupplier;
    /**
     * A lock-free queue, so models can be added here without holding the class lock;
     * flushPendingModels drains it.
     */
    private static final ConcurrentLinkedQueue<Pair<ModelResourceBundle, String>> pendingModels = new ConcurrentLinkedQueue<>();
    /**
     * Weak keys let a listener be garbage-collected without removeListener; the stored value is
     * always null.
     */
    private static final WeakHashMap<ModelListener, Object> listeners = new WeakHashMap<>();
    private static final ClientModelManager.LoadProgress loadProgress = new ClientModelManager.LoadProgress();
    private static volatile Connection connection;

    public static ClientModelManager.LoadProgress getLoadProgress() {
        return loadProgress;
    }

    public static Map<String, ModelResourceBundle> getModels() {
        return models;
    }

    public static Map<String, ModelDescriptor> getModelInfos() {
        return modelInfos;
    }

    public static Optional<ModelResourceBundle> findModel(String name) {
        return Optional.ofNullable(models.get(name));
    }

    /**
     * Runs any parked asynchronous load first, so the returned model includes it.
     */
    public static ModelResourceBundle getCurrentModel() {
        runPendingTask();
        return currentModel;
    }

    /**
     * Requires that an asynchronous load has already set the texture supplier on the client
     * thread.
     */
    public static Identifier getCurrentTexture() {
        return currentTextureSupplier.getIdentifier().get();
    }

    public static <T extends ModelListener> T addListener(T listener) {
        listeners.put(listener, null);
        return listener;
    }

    public static void removeListener(ModelListener listener) {
        // The two-argument remove only matches a null value, which is what addListener always
        // stores.
        listeners.remove(listener, null);
    }

    /**
     * Each listener is called separately, so one that throws is printed and the rest are still
     * notified.
     */
    private static void notifyListeners(Consumer<ModelListener> notification) {
        for (var listener : listeners.keySet())
            try {
                notification.accept(listener);
            } catch (Throwable e) {
                e.printStackTrace();
            }
    }

    public static void resetState() {
        O0oo00O0OoooOOOO00ooO000(null);
        Minecraft.getInstance().execute(() -> loadProgress.setStage(LoadStage.WAITING));
    }

    // Implemented in native code
    private static native void O0oo00O0OoooOOOO00ooO000(ByteBuffer data);

    /**
     * With a player present, the data is handled locally as if the channel had received it.
     * Otherwise it is wrapped as a serverbound custom payload and sent over the connection saved
     * by handleConnectionData. It is dropped if that connection is closed.
     */
    private static void handleModelData(ByteBuffer data) {
        if (Minecraft.getInstance().player != null) {
            try {
                AnimationConfig.channel.handle(new BufferPacket2(data, true));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            var connection = ClientModelManager.connection;
            if (!connection.isConnected()) {
                return;
            }

            try {
                var packet = AnimationConfig.channel.toPayload(new BufferPacket2(data, true), PacketFlow.SERVERBOUND);
                connection.send(new ServerboundCustomPayloadPacket(packet));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void handleConnectionData(Connection connection, ByteBuffer data) {
        // Saved before the native call so that handleModelData can use this connection.
        ClientModelManager.connection = connection;
        O0oo00O0OoooOOOO00ooO000(data);
    }

    public static void updateLoadStage() {
        if (Minecraft.getInstance().isLocalServer()) loadProgress.setStage(LoadStage.LOADING);
        else loadProgress.setStage(LoadStage.IDLE);
        notifyListeners(ModelListener::onStageChanged);
    }

    /**
     * -1 means preparing, a positive value starts a sync expecting that many models, and 0 goes
     * straight to IDLE. For example, state 3 gives SYNCING at 0 of 3, and listeners get
     * onProgress(3, 0).
     */
    private static void updateProgress(int state) {
        if (state == -1) {
            Minecraft.getInstance().execute(() -> {
                loadProgress.setStage(LoadStage.PREPARING);
                notifyListeners(ModelListener::onPreparing);
            });
        } else {
            Minecraft.getInstance().execute(() -> {
                if (state > 0) loadProgress.startSync(state);
                else loadProgress.setStage(LoadStage.IDLE);
                notifyListeners(l -> l.onProgress(state, 0));
            });
        }
    }

    /**
     * Builds a new descriptor map, replacing a blank texture name with the default for that model.
     * A descriptor with an extra texture has it uploaded and registered on the client thread.
     */
    private static void applyModelInfos(ModelDescriptor[] allInfos) {
        var modelInfos = new Object2ReferenceOpenHashMap<String, ModelDescriptor>();

        for (var info : allInfos) {
            if (StringUtils.isBlank(info.getTextureName()))
                info = new ModelDescriptor(info.getModelName(),
                        IdentifierLists.defaultTextureName(info.getModelName()),
                        info.getAltName(), info.getExtra(), info.getLayers());

            modelInfos.put(info.getModelName(), info);
            var extra = info.getExtra();
            if (extra != null) {
                var identifier = IdentifierLists.toIdentifier(info.getModelName());
                Minecraft.getInstance().execute(() -> {
                    extra.upload();
                    Minecraft.getInstance().getTextureManager().register(identifier, extra);
                });
            }
        }

        // Releases extra textures only for names missing from the new set; names still present
        // keep the registration done above.
        for (var info : ClientModelManager.modelInfos.values())
            if (!modelInfos.containsKey(info.getModelName()) && info.getExtra() != null) {
                var identifier = IdentifierLists.toIdentifier(info.getModelName());
                Minecraft.getInstance().execute(() -> Minecraft.getInstance().getTextureManager().release(identifier));
            }

        ClientModelManager.modelInfos = modelInfos;
    }

    /**
     * oldNames, newNames and enabled are parallel arrays read at the same index. When oldNames is
     * not null, the other two must be at least as long.
     */
    private static void applyModelChanges(@Nullable String[] deleted,
                                          @Nullable String[] oldNames,
                                          @Nullable String[] newNames,
                                          @Nullable boolean[] enabled) {
        Minecraft.getInstance().execute(() -> {
            var models = new Object2ReferenceOpenHashMap<>(ClientModelManager.models);
            if (deleted != null) {
                var removed = new ArrayList<ModelResourceBundle>(deleted.length);
                for (var name : deleted) {
                    var bundle = models.remove(name);
                    if (bundle != null) removed.add(bundle);
                }

                // Scheduled again, so texture cleanup runs on a later client task than the map
                // swap.
                Minecraft.getInstance().execute(() -> {
                    for (var bundle : removed)
                        for (var texture : bundle.getTextures())
                            TextureCache.remove(texture);
                });
            }

            if (oldNames != null) {
                // Every old name is removed before any new name is added, so swaps work. With
                // oldNames [a, b] and newNames [b, a], both bundles are taken out, then a's is
                // stored as b and b's as a. Old names that are not found are skipped.
                var renamed = new ModelResourceBundle[oldNames.length];
                for (int i = 0; i < oldNames.length; i++) {
                    var bundle = models.remove(oldNames[i]);
                    renamed[i] = bundle;
                }

                for (int i = 0; i < renamed.length; i++) {
                    var bundle = renamed[i];
                    if (bundle != null) {
                        bundle.getManifest().setEnabled(enabled[i]);
                        models.put(newNames[i], bundle);
                    }
                }
            }

            ClientModelManager.models = models;
            // Listeners are told only when a delete or rename entry was given, even if none of
            // those names existed.
            if (deleted != null && deleted.length > 0 || oldNames != null && oldNames.length > 0)
                notifyListeners(l -> l.onModelsChanged(models));
        });
    }

    /**
     * The asynchronous path parks the build as the pending task and always passes legacy as false.
     * The synchronous path first runs any parked task to keep loads in order, then builds at once.
     */
    private static void loadModel(@Nullable ModelData2 data, String name, boolean async, boolean legacy) {
        if (async) {
            Runnable task = () -> processModel(data, name, true, false);
            synchronized (ClientModelManager.class) {
                pendingTask = task;
            }
        }
        else {
            runPendingTask();
            processModel(data, name, false, legacy);
        }
    }

    /**
     * The lock-free read skips locking when nothing is pending, and the check under the lock stops
     * two threads running one task. The field is cleared only if the task did not store a newer
     * task while it ran.
     */
    public static void runPendingTask() {
        var task = pendingTask;
        if (task != null)
            synchronized (ClientModelManager.class) {
                task = pendingTask;
                if (task != null) {
                    task.run();
                    if (pendingTask == task) pendingTask = null;
                }
            }
    }

    /**
     * On a build failure, the asynchronous path rethrows out of runPendingTask, while the
     * synchronous path logs and returns without a progress step. A built model is queued. An
     * asynchronous build also becomes the current model, acquires its first texture and returns
     * before the progress step.
     */
    private static void processModel(@Nullable ModelData2 data, String name, boolean async, boolean legacy) {
        if (data != null) {
            ModelResourceBundle model;
            try {
                model = ModelBuilder.build(data, async, legacy);
            } catch (Exception e) {
                if (async) throw e;
                else {
                    BradeTix.LOGGER.error("Failed to process " + name, e);
                    return;
                }
            }

            pendingModels.add(Pair.of(model, name));
            if (async) {
                currentModel = model;
                Minecraft.getInstance().execute(() ->
                        currentTextureSupplier = TextureCache.acquire(model.getResourceManager().getTextureList().get(0), true)
                );
                return;
            }
        }

        Minecraft.getInstance().execute(() -> {
            // Counts only while SYNCING. With a total of 3, the third call sees 3 == 3 and returns
            // to IDLE, which resets the counters to -1. Listeners still get the captured values,
            // onProgress(3, 3).
            if (loadProgress.stage == LoadStage.SYNCING) {
                int progress = ++loadProgress.syncProgress;
                int total = loadProgress.syncTotal;
                if (progress == total) loadProgress.setStage(LoadStage.IDLE);

                notifyListeners(l -> l.onProgress(total, progress));
            }
        });
    }

    private static void clearCurrentModel() {
        Minecraft.getInstance().execute(() -> {
            loadProgress.setStage(LoadStage.IDLE);
            notifyListeners(ModelListener::onCleared);
        });
    }

    /**
     * A non-null msg is cast to Component for listeners, and only a Component is sent to the
     * player and logged.
     */
    private static void showError(@Nullable Object msg) {
        Minecraft.getInstance().execute(() -> {
            loadProgress.setStage(LoadStage.IDLE);
            notifyListeners(l -> l.onError(msg == null ? null : ((Component) msg)));
            if (msg instanceof Component component) {
                if (Minecraft.getInstance().player != null)
                    Minecraft.getInstance().player.sendSystemMessage(component);

                BradeTix.LOGGER.error(component.getString(256));
            }
        });
    }

    /**
     * The early return avoids copying the map and notifying listeners when nothing is queued.
     * Draining the queue into one copy means a later entry under the same name overwrites an
     * earlier one.
     */
    public static void flushPendingModels() {
        if (pendingModels.isEmpty()) return;

        var models = new Object2ReferenceOpenHashMap<>(ClientModelManager.models);
        while (true) {
            var model = pendingModels.poll();
            if (model == null) break;

            models.put(model.getRight(), model.getLeft());
        }

        ClientModelManager.models = models;
        notifyListeners(l -> l.onModelsLoaded(models));
    }

    public static int getPendingCount() {
        return pendingModels.size();
    }

    public static enum LoadStage {
        WAITING,
        LOADING,
        IDLE,
        PREPARING,
        SYNCING;
    }

    /**
     * setStage resets both counters to -1, and startSync sets progress to 0 against the given
     * total.
     */
    public static class LoadProgress {
        private LoadStage stage = LoadStage.WAITING;
        private int syncTotal = -1;
        private int syncProgress = -1;

        public LoadStage getStage() {
            return stage;
        }

        public int getSyncProgress() {
            return syncProgress;
        }

        public int getSyncTotal() {
            return syncTotal;
        }

        public void setStage(LoadStage stage) {
            this.stage = stage;
            syncTotal = -1;
            syncProgress = -1;
        }

        public void startSync(int size) {
            stage = LoadStage.SYNCING;
            syncTotal = size;
            syncProgress = 0;
        }
    }
}
