/*
 * Keeps a static model table and allowed-name set for player models and pushes model data to
 * players on the server. The public entry points gather players and model names on the server
 * thread and pass them, with an optional callback as payload, to the native
 * OOoOo0O0oOO0Ooo0oOo00oOO overloads. applyResult and revalidatePlayerModels take a result plus an
 * Object payload they cast to a Consumer, replace or prune state on the server thread, then hand
 * the result to that consumer. The loaded flag gates resolveModelTexture, and writePacket sends to
 * one player's connection while throttling on the channel's pending outbound bytes.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.ConnectionAccessor;
import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import io.netty.channel.Channel;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.floats.FloatReferencePair;

import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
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
import net.minecraft.class_2598;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_7648;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public final class PlayerModelSync {
    public static Path modelDirectory;
    public static Path cacheDirectory;
    /**
     * Model table keyed by model name; applyResult replaces it wholesale, the methods here only
     * read it, and getModels returns this live map rather than a copy.
     */
    private static Map<String, FabricModelValue> models;
    /**
     * Names accepted by the last enabled result; revalidatePlayerModels drops star-model values
     * that are not in it.
     */
    private static Set<String> allowedNames;
    /**
     * Volatile because applyResult may set it inside a server task while resolveModelTexture reads
     * it on whatever thread calls it.
     */
    private static volatile boolean loaded;

    static {
        models = Maps.newHashMap();
        allowedNames = Sets.newHashSet();
        loaded = false;
    }

    /**
     * Returns empty for an unknown id, including before any result is applied, since the table
     * starts empty.
     */
    public static Optional<FabricModelValue> findModel(final String modelId) {
        return Optional.ofNullable(PlayerModelSync.models.get(modelId));
    }

    public static Map<String, FabricModelValue> getModels() {
        return PlayerModelSync.models;
    }

    public static Set<String> getAllowedNames() {
        return PlayerModelSync.allowedNames;
    }

    public static void sendNearbyModels(final class_3222 centerPlayer, @Nullable final Consumer<SyncRequest> callback) {
        final MinecraftServer minecraftServer = ServerHolder.getServer();
        if (minecraftServer == null) {
            return;
        }
        // The work runs as a server task, so callback sees nothing until that task runs; with no
        // server the method returns and callback is never called.
        minecraftServer.execute(() -> {
            final List<class_3222> players = minecraftServer.method_3760().method_14571();
            final List<FloatReferencePair<class_3222>> list2 = new ArrayList<>(players.size());
            players.forEach(serverPlayer2 -> list2.add(FloatReferencePair.of(serverPlayer2.method_5739((class_1297) centerPlayer), serverPlayer2)));
            // Players are sorted ascending by the float method_5739 returns against centerPlayer,
            // e.g. values 12, 3, 40 become 3, 12, 40.
            list2.sort((n, n2) -> Float.compare(n.firstFloat(), n2.firstFloat()));
            final List<class_3222> list3 = list2.stream().map(Pair::second).toList();
            // Only centerPlayer is named as the recipient; because collectModelNames keeps the
            // first occurrence of each name, the nearest player using a model decides where that
            // name sits in the array.
            OOoOo0O0oOO0Ooo0oOo00oOO(new UUID[] { centerPlayer.method_5667() }, new String[] { centerPlayer.method_7334().getName() }, collectModelNames(list3), callback);
        });
    }

    public static native void OOoOo0O0oOO0Ooo0oOo00oOO(final String modelData, @Nullable final String index, @Nullable final Consumer<LoadResult> callback);

    /**
     * Returns whatever the single-argument native overload returns for the wrapping consumer. That
     * consumer first forwards the result to loadCallback and then, if a server exists, schedules a
     * push to every modded player with their model names, passing pushCallback along.
     */
    public static boolean sendAllModels(@Nullable final Consumer<FabricModelInfo2> loadCallback, @Nullable final Consumer<SyncRequest> pushCallback) {
        return OOoOo0O0oOO0Ooo0oOo00oOO((Consumer<FabricModelInfo2>)(modelData -> {
            if (loadCallback != null) {
                loadCallback.accept(modelData);
            }
            final MinecraftServer minecraftServer = ServerHolder.getServer();
            if (minecraftServer == null) {
                return;
            }
            minecraftServer.execute(() -> {
                final Collection<class_3222> collect = minecraftServer.method_3760().method_14571();
                // Both arrays come from the same filter over the same collection in the same
                // order, so entries at the same index belong to the same player.
                OOoOo0O0oOO0Ooo0oOo00oOO(collect.stream().filter(ModNetworking::isPlayerModded).map(class_1297::method_5667).toArray(UUID[]::new), collect.stream().filter(ModNetworking::isPlayerModded).map(serverPlayer -> serverPlayer.method_7334().getName()).toArray(String[]::new), collectModelNames(collect), pushCallback);
            });
        }));
    }

    private static String[] collectModelNames(final Collection<class_3222> collection) {
        // Modded players without a model container are skipped and duplicates are removed, so two
        // players on one model yield a single entry.
        return collection.stream().filter(ModNetworking::isPlayerModded).map(serverPlayer -> serverPlayer.getModelContainer().map(ModelContainer::getModelName)).filter(Optional::isPresent).map(Optional::get).distinct().toArray(String[]::new);
    }

    private static native boolean OOoOo0O0oOO0Ooo0oOo00oOO(@Nullable final Object payload);

    /**
     * payload must be a Consumer or null. loaded becomes true only after models and allowedNames
     * are replaced, on the server thread when there is one. A disabled result keeps the previous
     * tables.
     */
    private static void applyResult(final FabricModelInfo2 info2, @Nullable final Object payload) {
        // The raw cast throws ClassCastException for a non-Consumer payload, before any table is
        // touched.
        final Consumer consumer = (Consumer)payload;
        final MinecraftServer minecraftServer = ServerHolder.getServer();
        if (minecraftServer != null) {
            minecraftServer.execute(() -> {
                if (info2.isEnabled()) {
                    PlayerModelSync.models = info2.getProperties();
                    PlayerModelSync.allowedNames = info2.getTags();
                }
                PlayerModelSync.loaded = true;
                if (consumer != null) {
                    // On the server path the consumer is handed to AsyncExecutor instead of
                    // running inside the server task.
                    AsyncExecutor.submit(() -> consumer.accept(info2));
                }
            });
        }
        else {
            if (info2.isEnabled()) {
                PlayerModelSync.models = info2.getProperties();
                PlayerModelSync.allowedNames = info2.getTags();
            }
            PlayerModelSync.loaded = true;
            if (consumer != null) {
                // Without a server the consumer runs synchronously on the caller's thread.
                consumer.accept(info2);
            }
        }
    }

    private static native void OOoOo0O0oOO0Ooo0oOo00oOO(final UUID[] players, final String[] playerNames, final String[] modelNames, final Object payload);

    /**
     * Calls the UUID and ByteBuffer overload with a null buffer.
     */
    public static void syncPlayer(final UUID playerId) {
        OOoOo0O0oOO0Ooo0oOo00oOO(playerId, null);
    }

    public static native void OOoOo0O0oOO0Ooo0oOo00oOO(final UUID entityId, final ByteBuffer buffer);

    /**
     * Returns null when there is no server, when the player list has no player for the UUID, or
     * when the handler fails method_48106 or is not exactly class_3244.
     */
    private static class_2535 getConnection(final UUID player) {
        final MinecraftServer minecraftServer = ServerHolder.getServer();
        if (minecraftServer == null) {
            return null;
        }
        final class_3222 method_14602 = minecraftServer.method_3760().method_14602(player);
        if (method_14602 == null) {
            return null;
        }
        final class_3244 field_13987 = method_14602.field_13987;
        // getClass().equals rejects subclasses, so the accessor cast below only runs on the exact
        // class_3244 type.
        if (field_13987.method_48106() && field_13987.getClass().equals(class_3244.class)) {
            return ((ServerGameConnectionAccessor)field_13987).getConnection();
        }
        return null;
    }

    private static boolean sendBufferWithBudget(final UUID entityId, final ByteBuffer buffer, final SendBudget sendBudget) {
        final class_2535 connection = getConnection(entityId);
        // A null connection short-circuits, so no packet is created; otherwise the buffer is
        // wrapped with the flag set to true.
        return connection != null && writePacket(connection, ModNetworking.REGISTRY.createPacket(new ByteBufPayload(buffer, true), class_2598.field_11942), sendBudget);
    }

    /**
     * Builds the same packet as sendBufferWithBudget but returns it unsent, in the Object form
     * sendPacketWithBudget accepts.
     */
    private static Object decodeBuffer(final ByteBuffer buffer) {
        return ModNetworking.REGISTRY.createPacket(new ByteBufPayload(buffer, true), class_2598.field_11942);
    }

    private static boolean sendPacketWithBudget(final UUID entityId, final Object packet, final SendBudget sendBudget) {
        final class_2535 connection = getConnection(entityId);
        return connection != null && writePacket(connection, packet, sendBudget);
    }

    // Waits while the channel's outbound buffer is over budget, then sends and waits for the send result.
    private static boolean writePacket(final class_2535 connection, final Object packet, final SendBudget sendBudget) {
        final Channel channel;
        channel = ((ConnectionAccessor) connection).getChannel();
        // The cap is fixed on the first call for a SendBudget: pending bytes then plus 65536, e.g.
        // 10,000 pending gives 75,536; later calls sharing the object keep that cap.
        if (!sendBudget.initialized) {
            sendBudget.initialized = true;
            sendBudget.maxPendingBytes = channel.unsafe().outboundBuffer().totalPendingWriteBytes() + 65536L;
        }
        final AtomicInteger atomicInteger;
        atomicInteger = new AtomicInteger(0);
        // The loop runs only while method_10758 holds for the connection; once it stops holding,
        // the method ends with false.
        while (connection.method_10758()) {
            if (channel.unsafe().outboundBuffer().totalPendingWriteBytes() > sendBudget.maxPendingBytes) {
                // A false from AsyncExecutor.pause aborts the send with false.
                if (!AsyncExecutor.pause(10)) {
                    return false;
                }
            }
            else {
                try {
                    // The listener sets 1 from method_45083 and -1 from method_45086; the loop
                    // below polls every 5 ms until one of them fires.
                    connection.method_10752((class_2596)packet, new class_7648() {
                        @Override
                        public void method_45083() {
                            atomicInteger.set(1);
                            class_7648.super.method_45083();
                        }

                        @Nullable
                        public class_2596<?> method_45086() {
                            atomicInteger.set(-1);
                            return null;
                        }
                    });
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return false;
                }
                while (atomicInteger.get() == 0) {
                    if (!AsyncExecutor.pause(5)) {
                        return false;
                    }
                }
                if (atomicInteger.get() == 1) {
                    return true;
                }
                // On -1 it waits 100 ms, resets the flag and retries the same packet from the
                // budget check.
                if (!AsyncExecutor.pause(100)) {
                    break;
                }
                atomicInteger.set(0);
            }
        }
        return false;
    }

    public static org.apache.commons.lang3.tuple.Pair<String, String> resolveModelTexture() {
        // A trailing .png in any letter case is removed, e.g. skin.PNG becomes skin, while a value
        // that is only .png is kept because its length is not above 4.
        final String s = (String) NetworkRegistry.currentModel.get();
        String s2 = (String) NetworkRegistry.currentTexture.get();
        if (s2.toLowerCase().endsWith(".png") && s2.length() > 4) {
            s2 = s2.substring(0, s2.length() - 4);
        }
        if (!PlayerModelSync.loaded) {
            return org.apache.commons.lang3.tuple.Pair.of(s, s2);
        }
        // An unknown model resets both parts to default; a known one keeps the texture only if its
        // getDisplayName list contains it, else falls back to the default value's getProperties
        // string when that is listed, else to the list's first entry.
        final FabricModelValue modelValue = PlayerModelSync.models.get(s);
        if (modelValue == null) {
            return org.apache.commons.lang3.tuple.Pair.of("default", "default");
        }
        if (!modelValue.getInfo().getDisplayName().contains(s2)) {
            if (modelValue.getInfo().getDisplayName().contains(modelValue.getDefaultValue().getInfo().getProperties())) {
                s2 = modelValue.getDefaultValue().getInfo().getProperties();
            }
            else {
                s2 = (String) modelValue.getInfo().getDisplayName().get(0);
            }
        }
        return org.apache.commons.lang3.tuple.Pair.of(s, s2);
    }

    /**
     * Without a server the request goes straight to the consumer with nothing revalidated;
     * otherwise each UUID that resolves to a player has its star-model values pruned and its
     * container possibly reloaded.
     */
    private static void revalidatePlayerModels(final SyncRequest request, @Nullable final Object payload) {
        final MinecraftServer minecraftServer = ServerHolder.getServer();
        final Consumer consumer = (Consumer)payload;
        if (minecraftServer == null) {
            if (consumer != null) {
                consumer.accept(request);
            }
            return;
        }
        minecraftServer.execute(() -> {
            for (final UUID uuid : request.getUuids()) {
                final class_3222 method_14602 = minecraftServer.method_3760().method_14602(uuid);
                if (method_14602 == null) {
                    continue;
                }
                method_14602.getModelContainer().ifPresent(modelContainer -> method_14602.getStarModel().ifPresent(modelStateHolder -> {
                    // A value is removed when it is missing from models or from allowedNames; the
                    // updated list is sent to that player only if something was removed.
                    if (modelStateHolder.getValues().removeIf(s -> !models.containsKey(s) || !PlayerModelSync.allowedNames.contains(s))) {
                        ModNetworking.sendToPlayer(new StarModelsPacket(modelStateHolder.getValues()), (class_3222)method_14602);
                    }
                    final String modelName  = modelContainer.getModelName();
                    if (!getModels().containsKey(modelName) || allowedNames.contains(modelName)
                            && !modelStateHolder.containsValue(modelContainer.getModelName())
                            || !models.get(modelName).getInfo().getDisplayName().contains(modelContainer.getTexture())) {
                        modelContainer.reload();
                    }
                }));
            }
            // The consumer is submitted once per request, after every UUID is processed.
            if (consumer != null) {
                AsyncExecutor.submit(() -> consumer.accept(request));
            }
        });
    }

    /**
     * Holds the cap writePacket computes on its first call with this instance; initialized guards
     * that one-time computation.
     */
    private static class SendBudget
    {
        public long maxPendingBytes;
        public boolean initialized = false;
    }
}
