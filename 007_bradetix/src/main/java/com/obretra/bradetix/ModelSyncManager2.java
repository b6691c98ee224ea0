/*
 * Keeps a server-wide table of model bindings (`models`), their header hashes (`modelHashes`) and
 * a name whitelist, and hands player ids, player names and model names to native entry points.
 * `sendAllModels` gives a callback to native code; when that callback runs, it refreshes every
 * online player's models and sends the receiving players' model names. `applyModelSync` installs a
 * sync result on the server thread and sets `serverSynced`, which `getCurrentModelInfo` checks
 * before validating a requested model and texture against the table. Outgoing buffers go through
 * `sendPayloadWithRetry`, which throttles on the channel's pending bytes and blocks via
 * `TickWaiter` until the send listener reports.
 */
package com.obretra.bradetix;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import it.unimi.dsi.fastutil.Pair;
import it.unimi.dsi.fastutil.floats.FloatReferencePair;
import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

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

import net.minecraft.network.Connection;
import net.minecraft.network.PacketSendListener;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;

public final class ModelSyncManager2 {
    public static Path modelPath;

    public static Path serverModelPath;

    /**
     * Model name to binding info; only ever replaced whole by `replaceTable`, so readers of
     * `getModels` keep whatever map they fetched.
     */
    private static Map<String, ModelInfo3> models;

    // Set once a sync result has been received
    private static volatile boolean serverSynced;

    /**
     * Header hashes of every binding in the current table; rebuilt together with `models` and
     * handed to each player's resolved info in `refreshPlayerModels`.
     */
    private static IntOpenHashSet modelHashes;

    /**
     * Tags from the last visible sync result; `refreshPlayerModels` drops any player name missing
     * from it.
     */
    private static Set<String> whitelist;

    static {
        models = Maps.newHashMap();
        serverSynced = false;
        modelHashes = new IntOpenHashSet();
        whitelist = Sets.newHashSet();
    }

    /**
     * Empty when the name has no binding in the current table, including before any sync.
     */
    public static Optional<ModelInfo3> findModel(String name) {
        return Optional.ofNullable(models.get(name));
    }

    public static Map<String, ModelInfo3> getModels() {
        return models;
    }

    public static Set<String> getWhitelist() {
        return whitelist;
    }

    public static native void ooO0000oO0o0o0o000Oooo0O(String modelName, @Nullable String textureName, @Nullable Consumer<ServerModelResult> callback);

    /**
     * On the server thread, gathers players whose dimension type is the same object as the
     * target's, orders them nearest first and sends their model names to this one player only.
     */
    public static void sendNearbyModels(ServerPlayer player, @Nullable Consumer<AccessResult> callback) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        server.execute(() -> {
            List<ServerPlayer> players = server.getPlayerList().getPlayers();
            ArrayList<FloatReferencePair<ServerPlayer>> distances = new ArrayList<>();
            for (ServerPlayer p : players) {
                if (p.level().dimensionType() != player.level().dimensionType()) continue;
                distances.add(FloatReferencePair.of(p.distanceTo(player), p));
            }
            // Nearest first, so `distinct` in `collectModelNames` keeps the closest players' names
            // first; distances 0, 12.5, 3 end up in the order 0, 3, 12.5.
            distances.sort((a, b) -> Float.compare(a.firstFloat(), b.firstFloat()));
            UUID[] uuids = new UUID[]{player.getUUID()};
            String[] names = new String[]{player.getGameProfile().getName()};
            ooO0000oO0o0o0o000Oooo0O(uuids, names, collectModelNames(distances.stream().map(Pair::second).toList()), callback);
        });
    }

    /**
     * Returns the native call's result; the wrapping consumer first passes the sync data to
     * `textCallback`, then refreshes and resends on the server thread.
     */
    public static boolean sendAllModels(@Nullable Consumer<TextDisplayInfo> textCallback, @Nullable Consumer<AccessResult> accessCallback) {
        return ooO0000oO0o0o0o000Oooo0O((Consumer<TextDisplayInfo>) consumer -> {
            if (textCallback != null) {
                textCallback.accept((TextDisplayInfo) consumer);
            }
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // With no running server, nothing is refreshed or sent and `accessCallback` never
            // runs, although `textCallback` already has.
            if (server == null) return;
            server.execute(() -> {
                Collection<ServerPlayer> players = server.getPlayerList().getPlayers();
                for (ServerPlayer p : players) {
                    ModelSyncManager2.refreshPlayerModels(p);
                }
                // Both arrays apply the same filter over the same collection in the same order, so
                // index i of each names the same player.
                ooO0000oO0o0o0o000Oooo0O(players.stream().filter(PacketSender::canReceive).map(Entity::getUUID).toArray(UUID[]::new),
                        players.stream().filter(PacketSender::canReceive).map(p -> p.getGameProfile().getName()).toArray(String[]::new),
                        collectModelNames(players),
                        accessCallback);
            });
        });
    }

    /**
     * Skips players that cannot receive or resolve to no model, and keeps each name once at its
     * first position; no players gives an empty array.
     */
    private static String[] collectModelNames(Collection<ServerPlayer> players) {
        return players.stream().filter(PacketSender::canReceive)
                .map(p -> PlayerModelResolver.resolve(p).map(PlayerModelResolver::getName))
                .filter(Optional::isPresent).map(Optional::get)
                .distinct().toArray(String[]::new);
    }

    private static native boolean ooO0000oO0o0o0o000Oooo0O(@Nullable Object callback);

    /**
     * serverSynced is set once the table is in place, on the server thread when there is one, so
     * getCurrentModelInfo never validates against an empty table. When the result is not visible,
     * the old table stays but the callback still runs.
     */
    private static void applyModelSync(TextDisplayInfo data, @Nullable Object callbackObj) {
        Consumer<TextDisplayInfo> callback = (Consumer<TextDisplayInfo>) callbackObj;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) {
            server.execute(() -> {
                replaceTable(data);
                if (callback != null) {
                    // The callback goes through `TickWaiter` after `replaceTable` has run; without
                    // a server it instead runs at once on the calling thread.
                    TickWaiter.schedule(() -> callback.accept(data));
                }
            });
        } else {
            replaceTable(data);
            if (callback != null) {
                callback.accept(data);
            }
        }
    }

    /**
     * The new hash set is filled before any field is assigned; equal hashes collapse into one
     * entry.
     */
    private static void replaceTable(TextDisplayInfo data) {
        if (data.isVisible()) {
            IntOpenHashSet newHashes = new IntOpenHashSet(data.getBindings().size());
            for (ModelInfo3 model : data.getBindings().values()) {
                newHashes.add(model.getHeader().getHash());
            }
            models = data.getBindings();
            modelHashes = newHashes;
            whitelist = data.getTags();
        }
        serverSynced = true;
    }


    private static native void ooO0000oO0o0o0o000Oooo0O(UUID[] uuids, String[] players, String[] models, Object callback);

    /**
     * Uses the same native entry as `receiveData`, but with a null buffer.
     */
    public static void pushModelsToPlayer(UUID uuid) {
        ooO0000oO0o0o0o000Oooo0O(uuid, null);
    }

    public static native void ooO0000oO0o0o0o000Oooo0O(UUID uuid, ByteBuffer buf);

    /**
     * A client's model sync bytes (BufferPacket), handed to the native side with the player's id.
     */
    public static void receiveData(UUID uuid, ByteBuffer buf) {
        ooO0000oO0o0o0o000Oooo0O(uuid, buf);
    }

    /**
     * Null when there is no server, the player is offline, the connection is not accepting
     * messages, or the listener's class is anything other than exactly
     * `ServerGamePacketListenerImpl`.
     */
    private static Connection getPlayerConnection(UUID uuid) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;

        ServerPlayer player = server.getPlayerList().getPlayer(uuid);
        if (player == null) return null;

        ServerGamePacketListenerImpl conn = player.connection;
        if (!conn.isAcceptingMessages() || !conn.getClass().equals(ServerGamePacketListenerImpl.class)) {
            return null;
        }

        return conn.getConnection();
    }


    private static boolean sendBufferToPlayer(UUID uuid, ByteBuffer buf, SendState sendState) {
        Connection conn = getPlayerConnection(uuid);
        if (conn != null) {
            // Encoded the same way as `encodePayload`; the result is later cast to
            // `CustomPacketPayload` when sent.
            Object packet = PacketSender.codec.encode(new ByteBufPayload(buf, true), PacketFlow.CLIENTBOUND);
            return sendPayloadWithRetry(conn, packet, sendState);
        }
        return false;
    }

    /**
     * Encodes once so the same packet object can be passed to `sendPayloadToPlayer` for several
     * players.
     */
    private static Object encodePayload(ByteBuffer buf) {
        return PacketSender.codec.encode(new ByteBufPayload(buf, true), PacketFlow.CLIENTBOUND);
    }

    private static boolean sendPayloadToPlayer(UUID uuid, Object packet, SendState sendState) {
        Connection conn = getPlayerConnection(uuid);
        if (conn != null) {
            return sendPayloadWithRetry(conn, packet, sendState);
        }
        return false;
    }

    /**
     * Blocks until the listener reports success (true), the connection closes, a `TickWaiter` wait
     * fails, or `send` throws (false); after each reported failure it waits 100 ticks and sends
     * again.
     */
    private static boolean sendPayloadWithRetry(Connection conn, Object packet, SendState sendState) {
        if (!sendState.initialized) {
            sendState.initialized = true;
            // The limit is fixed on first use of a `SendState`: with 10000 bytes pending it
            // becomes 75536, and later sends with the same state wait while the backlog exceeds
            // it.
            sendState.writeLimit = conn.channel().unsafe().outboundBuffer().totalPendingWriteBytes() + 65536;
        }

        AtomicInteger result = new AtomicInteger(0);
        while (conn.isConnected()) {
            if (conn.channel().unsafe().outboundBuffer().totalPendingWriteBytes() > sendState.writeLimit) {
                // Over the limit, wait 10 ticks and check the backlog again before sending.
                if (!TickWaiter.waitTicks(10)) return false;
                continue;
            }
            try {
                conn.send((Packet<?>) new ClientboundCustomPayloadPacket((CustomPacketPayload) packet), new PacketSendListener() {
                    @Override
                    public void onSuccess() {
                        result.set(1);
                        // Returning null from `onFailure` supplies no replacement packet.
                        PacketSendListener.super.onSuccess();
                    }

                    @Nullable
                    public Packet<?> onFailure() {
                        result.set(-1);
                        return null;
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
            // Stays 0 until one of the listener methods runs; polled every 5 ticks.
            while (result.get() == 0) {
                if (!TickWaiter.waitTicks(5)) return false;
            }
            if (result.get() == 1) return true;
            if (!TickWaiter.waitTicks(100)) return false;
            result.set(0);
        }
        return false;
    }

    /**
     * Strips a case-insensitive ".png" suffix, so "Steve.PNG" becomes "Steve" while ".png" alone
     * is kept; an unknown model gives "default"/"default".
     */
    public static org.apache.commons.lang3.tuple.Pair<String, String> getCurrentModelInfo() {
        String modelName = ModelRequestContext.modelName.get();
        String textureName = ModelRequestContext.textureName.get();
        if (textureName.toLowerCase().endsWith(".png") && textureName.length() > 4) {
            textureName = textureName.substring(0, textureName.length() - 4);
        }
        // Before the first sync result the request is returned unchecked, since the table may
        // still be empty.
        if (!serverSynced) {
            return org.apache.commons.lang3.tuple.Pair.of(modelName, textureName);
        }
        ModelInfo3 model = models.get(modelName);
        if (model == null) {
            return org.apache.commons.lang3.tuple.Pair.of("default", "default");
        }
        // A texture the model does not list falls back to the header info name if listed,
        // otherwise to the model's first listed texture.
        if (!model.getTextDisplay().getText().contains(textureName)) {
            if (model.getTextDisplay().getText().contains(model.getHeader().getInfo().getName())) {
                textureName = model.getHeader().getInfo().getName();
            } else {
                textureName = model.getTextDisplay().getText().get(0);
            }
        }
        return org.apache.commons.lang3.tuple.Pair.of(modelName, textureName);
    }

    private static void notifyConsumer(AccessResult result, @Nullable Object callbackObj) {
        Consumer<AccessResult> callback = (Consumer<AccessResult>) callbackObj;
        if (callback != null) callback.accept(result);
    }

    /**
     * Does nothing while the table is empty; a `NameSetPacket` is sent only when pruning actually
     * removed a name.
     */
    public static void refreshPlayerModels(ServerPlayer player) {
        if (models.isEmpty()) return;

        PlayerModelResolver.resolve(player).ifPresent(info -> PlayerDataHolder.find(player).ifPresent(data -> {
            if (data.getNames().removeIf(name -> !models.containsKey(name) || !ModelSyncManager2.whitelist.contains(name))) {
                PacketSender.send(new NameSetPacket(data.getNames()), player);
            }
            String modelName = info.getName();
            // `&&` binds tighter than `||`: sync when the model is unknown, or when it is
            // whitelisted but missing from the player's data.
            if (!ModelSyncManager2.getModels().containsKey(modelName) || ModelSyncManager2.whitelist.contains(modelName) && !data.hasModel(info.getName())) {
                info.sync();
            } else if (!models.get(modelName).getTextDisplay().getText().contains(info.getTextureName())) {
                info.sync();
            }
            // Hashes are set whether or not a sync was triggered.
            info.setHashes(modelHashes);
        }));
    }

    /**
     * State shared by the retries of one send sequence; `initialized` makes the write limit come
     * from the first call only.
     */
    private static class SendState {
        public long writeLimit;

        public boolean initialized = false;

    }
}
