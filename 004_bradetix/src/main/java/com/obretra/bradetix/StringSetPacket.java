package com.obretra.bradetix;

import com.google.common.collect.Sets;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_2540;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 字符串集合, Packet
 */
public class StringSetPacket {

    /**
     * 数据
     */
    private final Set<String> names;

    public StringSetPacket(Set<String> set) {
        // Keeps the given set as is; changes made to it later show through this packet.
        this.names = set;
    }

    /**
     * 序列化, 写入数据到 FriendlyByteBuf
     *
     * @param buf FriendlyByteBuf
     */
    public void write(class_2540 buf) {
        // Count first, then each string in the set's iteration order. read must consume the same
        // layout.
        buf.method_10804(this.names.size());
        for (String name : this.names) {
            buf.method_10814(name);
        }
    }

    /**
     * 从 FriendlyByteBuf 读取数据
     *
     * @param buf FriendlyByteBuf
     * @return StringSetPacket
     */
    public static StringSetPacket read(class_2540 buf) {
        // The count comes from the buffer; zero or a negative value reads no strings.
        int expectedCount = buf.method_10816();
        // A HashSet drops duplicate names, so the result can hold fewer entries than the count.
        // Order is not kept.
        Set<String> set = Sets.newHashSet();
        for (int i = 0; i < expectedCount; i++) {
            set.add(buf.method_19772());
        }
        return new StringSetPacket(set);
    }

    /**
     * 处理 Packet
     *
     * @param msg     StringSetPacket
     * @param player  玩家
     * @param context 网络上下文
     */
    public static void handle(StringSetPacket msg, @Nullable class_1657 player, @NotNull class_2535 context) {
        applyOnClient(msg, player);
    }

    /**
     * 处理 Packet
     *
     * @param msg    StringSetPacket
     * @param player 玩家
     */
    @Environment(EnvType.CLIENT)
    private static void applyOnClient(StringSetPacket msg, class_1657 player) {
        // With no player, the packet is dropped without effect.
        if (player != null) {
            player.getModelCapability().ifPresent(capability -> {
                capability.setNames(msg.names);
            });
        }
    }
}
