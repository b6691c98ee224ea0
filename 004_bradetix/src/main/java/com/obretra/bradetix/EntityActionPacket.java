package com.obretra.bradetix;

import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_2535;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * 实体动作数据包
 *
 */
public class EntityActionPacket {

    /**
     * 索引
     */
    private final int index;

    /**
     * 名称
     */
    private final String name;

    /**
     * 实体id
     */
    private final int entityId;

    /**
     * 构造方法
     */
    public EntityActionPacket(int index, String name, int entityId) {
        // entityId -1 means the packet targets the sending player rather than another entity.
        this.index = index;
        this.name = name;
        this.entityId = entityId;
    }

    public EntityActionPacket(int index, String name) {
        this(index, name, -1);
    }

    /**
     * Index -1 tells the handler to reset the player's model.
     */
    public static EntityActionPacket empty() {
        return new EntityActionPacket(-1, "");
    }

    public static EntityActionPacket ofEntity(int entityId) {
        return new EntityActionPacket(-1, "", entityId);
    }

    /**
     * The field order must match read: index, name, entityId. Both ints are VarInts, so -1 takes
     * five bytes.
     */
    public static void write(EntityActionPacket packet, class_2540 buf) {
        buf.method_10804(packet.index);
        buf.method_10814(packet.name);
        buf.method_10804(packet.entityId);
    }

    /**
     * 从缓冲区读取数据
     */
    public static EntityActionPacket read(class_2540 buf) {
        return new EntityActionPacket(buf.method_10816(), buf.method_19772(), buf.method_10816());
    }

    public static void handle(EntityActionPacket packet, @NotNull class_3222 player, @NotNull class_2535 connection) {
        // An entity-targeted packet only affects maids and never changes the player's own model.
        if (packet.entityId != -1) {
            class_1297 entity = player.method_51469().method_8469(packet.entityId);
            if (MaidCompat.isMaid(entity)) {
                MaidCompat.syncEntityInt(entity, packet.name, packet.index);
            }
            return;
        }
        player.OOoOo0O0oOO0Ooo0oOo00oOO().ifPresent(holder -> {
            // Index -1, as sent by empty(), resets the model.
            if (packet.index == -1) {
                holder.reset();
            } else {
                PlayerModelSync.findModel(holder.getModelName()).ifPresent(model -> {
                    ModelExtraConfig config = model.getState().getConfig();
                    Map<String, ImmutableIndexedMap<String, String>> namedValues = config.getNamedValues();
                    ImmutableIndexedMap<String, String> values;
                    // A blank or unknown name falls back to the default value list.
                    if (StringUtils.isNotBlank(packet.name) && namedValues.containsKey(packet.name)) {
                        values = namedValues.get(packet.name);
                    } else {
                        values = config.getDefaultValues();
                    }
                    // An index at or past the list size is ignored silently.
                    if (packet.index >= 0 && values.size() > packet.index) {
                        holder.setModelName(values.getValue(packet.index));
                    }
                });
            }
        });
    }
}
