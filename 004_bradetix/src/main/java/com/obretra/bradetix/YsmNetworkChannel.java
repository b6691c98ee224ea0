/*
 * Multiplexes many message types over one payload channel id. Each type is registered with an id,
 * class, encoder, decoder, handler and direction, kept in two maps, one keyed by id and one by
 * class. Sending finds the registration by message class, checks direction, wraps the message in a
 * Payload and builds a class_2817 or class_2658 packet; encoding writes the registration id, then
 * the body. Decoding reads the id as a byte, finds the registration and runs its decoder;
 * receiving checks direction again and queues the handler. Both sides must register the same ids
 * for the same classes before messages flow.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.ServerGameConnectionAccessor;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ReferenceOpenHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.EnvironmentInterface;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2658;
import net.minecraft.class_2817;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * YsmNetworkChannel 是一个自定义网络通道类，用于处理客户端和服务器之间的消息传输。
 * 它实现了 Fabric API 中的客户端和服务端网络处理接口，以及数据包编解码器接口。
 * 该类负责注册不同类型的消息处理器，并提供发送消息到指定目标的功能。
 */
@EnvironmentInterface(value = EnvType.CLIENT, itf = ClientPlayNetworking.PlayPayloadHandler.class)
public class YsmNetworkChannel implements ClientPlayNetworking.PlayPayloadHandler<YsmNetworkChannel.Payload>, ServerPlayNetworking.PlayPayloadHandler<YsmNetworkChannel.Payload>, class_9139<class_9129, YsmNetworkChannel.Payload> {
    /**
     * One type shared by every Payload of this channel, whatever message it carries.
     */
    private final class_8710.class_9154<YsmNetworkChannel.Payload> packetId;
    /**
     * Decoding looks registrations up here by id; sending uses classToRegistration by message
     * class.
     */
    private final Int2ReferenceOpenHashMap<Registration<?>> idToRegistration;
    private final Object2ReferenceOpenHashMap<Class<?>, Registration<?>> classToRegistration;


    /**
     * 构造函数，初始化网络通道的基本配置
     *
     * @param id 频道的唯一标识符，用于区分不同的网络频道
     */
    public YsmNetworkChannel(class_2960 id) {
        this.packetId = new class_8710.class_9154(id);
        this.idToRegistration = new Int2ReferenceOpenHashMap();
        this.classToRegistration = new Object2ReferenceOpenHashMap();
    }

    /**
     * 注册服务器端处理的消息类型
     *
     * @param id      消息ID
     * @param clazz   消息类Class对象
     * @param encoder 消息编码器
     * @param decoder 消息解码器
     * @param handler 服务器端消息处理器
     * @param <MSG>   消息类型泛型
     */
    public <MSG> void registerServerbound(int id, Class<MSG> clazz, Encoder<MSG> encoder, Decoder<MSG> decoder, ServerHandler<MSG> handler) {
        // field_11941 is the direction createPacket maps to class_2817; a ServerHandler works as a
        // plain Handler through its default handle.
        register(id, clazz, encoder, decoder, handler, class_2598.field_11941);
    }

    /**
     * 注册客户端端处理的消息类型
     *
     * @param id      消息ID
     * @param clazz   消息类Class对象
     * @param encoder 消息编码器
     * @param decoder 消息解码器
     * @param handler 客户端消息处理器
     * @param <MSG>   消息类型泛型
     */
    public <MSG> void registerClientbound(int id, Class<MSG> clazz, Encoder<MSG> encoder, Decoder<MSG> decoder, Handler<MSG> handler) {
        // field_11942 is the direction used by sendToPlayer, sendToAll and the tracking methods,
        // and the one accepted by handleClient.
        register(id, clazz, encoder, decoder, handler, class_2598.field_11942);
    }

    /**
     * 注册消息处理注册信息到内部映射表中
     *
     * @param id      消息ID
     * @param clazz   消息类Class对象
     * @param encoder 消息编码器
     * @param decoder 消息解码器
     * @param handler 消息处理器
     * @param direction 网络数据传输方向
     * @param <MSG>   消息类型泛型
     */
    public <MSG> void register(int id, Class<MSG> clazz, Encoder<MSG> encoder, Decoder<MSG> decoder, Handler<MSG> handler, class_2598 direction) {
        Registration<MSG> registration = new Registration<>(id, clazz, encoder, decoder, handler, direction);
        // Registering an id or class again replaces only that map's entry; the other map keeps its
        // earlier mapping.
        idToRegistration.put(id, registration);
        classToRegistration.put(clazz, registration);
    }

    /**
     * 发送消息给服务器端
     *
     * @param message 要发送的消息对象
     * @param <MSG>   消息类型泛型
     */
    @Environment(EnvType.CLIENT)
    public <MSG> void sendToServer(MSG message) {
        // With no client object to send through, the message is dropped silently instead of
        // throwing.
        if (class_310.method_1551().method_1562()==null){
            return;
        }
        // Throws IllegalArgumentException unless the message class is registered as serverbound.
        class_2596 packet = createPacket(message, class_2598.field_11941);
        class_310.method_1551().method_1562().method_52787(packet);
    }

    /**
     * 发送消息给指定玩家
     *
     * @param player 目标玩家
     * @param message 要发送的消息对象
     * @param <MSG>  消息类型泛型
     */
    public <MSG> void sendToPlayer(class_3222 player, MSG message) {
        class_2596 packet = createPacket(message, class_2598.field_11942);
        player.field_13987.method_14364(packet);
    }

    /**
     * 发送消息给多个玩家
     *
     * @param players 玩家Iterable集合
     * @param message 要发送的消息对象
     * @param <MSG>  消息类型泛型
     */
    public <MSG> void sendToPlayers(Iterable<class_3222> players, MSG message) {
        // The packet is built once and shared by all recipients; an empty iterable sends nothing,
        // yet an unregistered message still throws.
        class_2596 packet = createPacket(message, class_2598.field_11942);
        for (class_3222 player : players) {
            player.field_13987.method_14364(packet);
        }
    }

    /**
     * 发送消息给正在追踪特定玩家的所有玩家
     *
     * @param player 被追踪的玩家
     * @param message 要发送的消息对象
     * @param <MSG>  消息类型泛型
     */
    public <MSG> void sendToTrackingPlayers(class_3222 player, MSG message) {
        // The player's world is cast to class_3218, so a world of another type makes this throw
        // ClassCastException.
        class_2596 packet = createPacket(message, class_2598.field_11942);
        ((class_3218) ((Object) player.method_37908())).method_14178().method_18751(player, packet);
    }

    /**
     * 发送消息给正在追踪特定实体的所有玩家
     *
     * @param entity 被追踪的实体
     * @param message 要发送的消息对象
     * @param <MSG>  消息类型泛型
     */
    public <MSG> void sendToTrackingEntity(class_1297 entity, MSG message) {
        class_2596 packet = createPacket(message, class_2598.field_11942);
        ((class_3218) ((Object) entity.method_37908())).method_14178().method_18754(entity, packet);
    }

    /**
     * 发送消息给所有在线玩家
     *
     * @param message 要发送的消息对象
     * @param <MSG>  消息类型泛型
     */
    public <MSG> void sendToAll(MSG message) {
        class_2596 packet = createPacket(message, class_2598.field_11942);
        // The packet is created before the server check, so a bad message throws even when no
        // server is held; with a null server nothing is sent.
        MinecraftServer server = ServerHolder.getServer();
        if (server != null) {
            server.method_3760().method_14581(packet);
        }
    }

    /**
     * 创建用于发送的数据包
     *
     * @param message 消息对象
     * @param direction 数据传输方向
     * @param <MSG>  消息类型泛型
     * @return 构建好的网络数据包
     */
    public <MSG> class_2596<?> createPacket(MSG message, class_2598 direction) {
        // Lookup uses the exact runtime class, so an instance of a subclass of a registered class
        // is not found and is rejected; a null message throws NullPointerException from getClass.
        Registration<Object> registration = (Registration<Object>) classToRegistration.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Invalid message " + message.getClass().getName());
        }
        // Stops a message going the wrong way, e.g. a clientbound message passed to sendToServer
        // throws here.
        if (registration.getDirection() != direction) {
            throw new IllegalArgumentException("Invalid network direction on message " + message.getClass().getName());
        }

        Payload payload = new Payload(packetId, message, registration);
        // By now registration.direction equals direction, so this picks class_2817 for serverbound
        // and class_2658 for everything else.
        return registration.direction == class_2598.field_11941 ? new class_2817(payload) : new class_2658(payload);
    }

    /**
     * 获取当前网络通道的包ID
     *
     * @return 包ID对象
     */
    public class_8710.class_9154<YsmNetworkChannel.Payload> getPacketId() {
        return this.packetId;
    }

    /**
     * 从缓冲区中读取网络数据包的有效载荷
     *
     * @param buffer 网络数据缓冲区
     * @return 解码后的有效载荷对象
     */
    @NotNull
    public YsmNetworkChannel.Payload readPayload(class_9129 buffer) {
        // The id is read back as one signed byte, so only ids from -128 to 127 can be matched; a
        // registration with id 200 could never be found here.
        byte index = buffer.readByte();
        Registration<Object> registration = (Registration<Object>) this.idToRegistration.get(index);
        if (registration == null) {
            throw new IllegalArgumentException("Invalid index " +  index+ "on channel " + this.packetId.comp_2242());
        }
        // The decoder reads the rest of the body; keeping the registration in the Payload saves a
        // second lookup when encoding or handling.
        Object message = registration.decoder.deserialize(buffer);
        return new Payload(this.packetId, message, registration);
    }

    /**
     * 将有效载荷写入指定的数据缓冲区
     *
     * @param buffer  目标数据缓冲区
     * @param payload 要写入的有效载荷对象
     */
    public void writePayload(class_9129 buffer, YsmNetworkChannel.Payload payload) {
        // Id first, then body: this order must mirror readPayload, which reads the id before
        // calling the decoder.
        buffer.method_52997(payload.registration.id);
        payload.registration.encoder.serialize(payload.message, buffer);
    }

    /**
     * 客户端处理接收到的网络数据包
     *
     * @param payload 网络数据包有效载荷
     * @param context 客户端玩法上下文
     */
    @Environment(EnvType.CLIENT)
    public void handleClient(YsmNetworkChannel.Payload payload, ClientPlayNetworking.Context context) {
        // Receiving on the client a payload whose id was registered as serverbound throws instead
        // of running its handler.
        if (payload.registration.direction != class_2598.field_11942) {
            throw new IllegalArgumentException("Invalid network direction on message " + payload.registration.messageClass.getName());
        }
        class_746 player = context.player();
        class_2535 connection = context.player().field_3944.method_48296();
        // The handler is not run inline but passed as a task to the client's method_20493, with
        // the player and connection captured beforehand.
        context.client().method_20493(() -> payload.registration.handler.handle(payload.message, player, connection));
    }

    /**
     * 服务端处理接收到的网络数据包
     *
     * @param payload 网络数据包有效载荷
     * @param context 服务端玩法上下文
     */
    public void handleServer(YsmNetworkChannel.Payload payload, ServerPlayNetworking.Context context) {
        // Mirror of handleClient: only serverbound registrations are accepted here.
        if (payload.registration.direction != class_2598.field_11941) {
            throw new IllegalArgumentException("Invalid network direction on message " + payload.registration.messageClass.getName());
        }
        // The connection is read through the ServerGameConnectionAccessor mixin cast on the
        // player's field_13987, and the handler is queued via the server's method_20493.
        context.player().method_5682().method_20493(() -> payload.registration.handler.handle(payload.message, context.player(), ((ServerGameConnectionAccessor) context.player().field_13987).getConnection()));
    }

    @Override
    @NotNull
    public Payload decode(class_9129 byteBuf) {
        // Codec entry points delegate to readPayload and writePayload, so both share the
        // id-then-body layout.
        return readPayload(byteBuf);
    }

    @Override
    public void encode(class_9129 byteBuf, Payload object) {
        writePayload(byteBuf, object);
    }

    @Override
    public void receive(Payload payload, ServerPlayNetworking.Context context) {
        // Platform receive callbacks route to handleServer or handleClient, where the direction
        // check happens.
        handleServer(payload, context);
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void receive(Payload payload, ClientPlayNetworking.Context context) {
        handleClient(payload, context);
    }

    /**
     * YsmNetworkChannel.Registration是内部类，用于注册和管理网络消息的编码、解码和处理逻辑。
     * 每个注册项包含消息ID、消息类、编解码器以及消息处理器，并指定数据传输方向（客户端到服务器或服务器到客户端）。
     */
    private static class Registration<MSG> {
        private final int id;
        private final Class<MSG> messageClass;
        private final Encoder<MSG> encoder;
        private final Decoder<MSG> decoder;
        private final Handler<MSG> handler;
        private final class_2598 direction;

        /**
         * 构造函数，用于创建网络消息的注册项。
         * @param id 消息ID，用于唯一标识消息类型。
         * @param messageClass 消息的类，用于在发送消息时进行类型检查。
         * @param encoder 消息的编码器，将Java对象序列化为字节流。
         * @param decoder 消息的解码器，将字节流反序列化为Java对象。
         * @param handler 消息的处理器，处理接收到的消息。
         * @param side 消息的传输方向，指示消息是从客户端发送到服务器端，还是从服务器发送到客户端。
         */
        public Registration(int id, Class<MSG> messageClass, Encoder<MSG> encoder, Decoder<MSG> decoder, Handler<MSG> handler, class_2598 side) {
            this.id = id;
            this.messageClass = messageClass;
            this.encoder = encoder;
            this.decoder = decoder;
            this.handler = handler;
            this.direction = side;
        }

        public class_2598 getDirection() {
            return this.direction;
        }
    }

    /*
     * Payload 是一个自定义数据包类，实现了 class_8710 接口。
     * 它用于封装网络通道中的消息数据，包括消息内容、注册信息和包类型。
     * 该类负责在网络通道中传输特定类型的数据。
     */
public static class Payload implements class_8710 {
    private final class_8710.class_9154<YsmNetworkChannel.Payload> type;
    private final Object message;
    private final YsmNetworkChannel.Registration<Object> registration;



    /**
     * Private, so only this channel's createPacket and readPayload build Payloads, each pairing a
     * message with its own registration.
     */
    private Payload(class_8710.class_9154<YsmNetworkChannel.Payload> type, Object message, YsmNetworkChannel.Registration<Object> registration) {
        this.type = type;
        this.message = message;
        this.registration = registration;
    }

    @NotNull
    @Override
    public class_8710.class_9154<? extends YsmNetworkChannel.Payload> method_56479() {
        // Every payload of a channel reports the same type, the channel's packetId.
        return this.type;
    }
}

/*
 * Encoder 是一个函数式接口，用于编码消息对象到网络包中。
 * 它定义了一个方法，将特定类型的消息对象写入网络数据包中。
 */
public interface Encoder<MSG> {
    void serialize(MSG message, class_9129 buffer);
}

/*
 * Decoder 是一个函数式接口，用于解码网络包中的消息对象。
 * 它定义了一个方法，从网络数据包中读取并构造特定类型的消息对象。
 */
public interface Decoder<MSG> {
    MSG deserialize(class_9129 buffer);
}

/*
 * Handler 是一个函数式接口，用于处理接收到的消息。
 * 它定义了一个方法，用于在接收到消息后执行相应的逻辑。
 */
public interface Handler<MSG> {
    /**
     * Both dispatch paths pass the receiving-side player and its connection.
     */
    void handle(MSG message, @Nullable class_1657 player, @NotNull class_2535 connection);
}

/*
 * ServerHandler 是一个扩展的处理器接口，专门用于处理服务器端接收到的消息。
 * 它继承自 Handler 接口，默认实现仅在玩家为服务端玩家时调用 handleOnServer。
 */
public interface ServerHandler<MSG> extends Handler<MSG> {
    @Override
    default void handle(MSG message, @Nullable class_1657 player, @NotNull class_2535 connection) {
        // Any player that is not a class_3222, null included, makes the message be ignored without
        // error.
        if (player instanceof class_3222) {
            handleOnServer(message, (class_3222) player, connection);
        }
    }

    /**
     * Called only for class_3222 players, through the default handle above.
     */
    void handleOnServer(MSG message, @NotNull class_3222 player, @NotNull class_2535 connection);
}
}
