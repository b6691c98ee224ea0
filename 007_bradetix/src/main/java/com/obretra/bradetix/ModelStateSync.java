/*
 * Carries a partial model-state update for one entity as a set of optional fields, each guarded by
 * one bit in flags. Builder-style setters store a value and set its bit; encode writes the entity
 * id, the flags short, and then only the flagged sections in ascending bit order, and decode reads
 * them back in that same order into a new instance. On the client, applyToTracked routes a decoded
 * payload to each entity tracked under its id, and applyToEntity passes the name, the variables
 * and the whole payload to the player's PlayerVariableData. Bit 1 carries no field of its own but
 * switches the variable decoding to a mutable hashed map.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2FloatArrayMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMap;
import it.unimi.dsi.fastutil.ints.Int2FloatMaps;
import it.unimi.dsi.fastutil.ints.Int2FloatOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ByteArrayMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMap;
import it.unimi.dsi.fastutil.objects.Object2ByteMaps;
import it.unimi.dsi.fastutil.objects.Object2ByteOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatMaps;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * State synchronization packet for an entity's model data.
 *
 * <p>The flags
 * field acts as a bitmap indicating which metadata sections are present,
 * allowing compact encoding when only a few fields have changed.</p>
 */
public class ModelStateSync {
    public int entityId;
    /**
     * Bit layout: 1 hashed keys, 2 persistent, 4 effects, 8 priority, 16 fadeTicks, 32 layer, 64
     * loopCount, 128/256/512 offsets X/Y/Z, 1024 visible, 2048 animationName, 4096 variables; the
     * highest bit used is 4096, so all of them fit in a short.
     */
    public short flags;

    public boolean persistent;
    /**
     * Stays null until addEffect or setEffects runs; it may hold an immutable singleton or empty
     * map.
     */
    public Object2ByteMap<Holder<MobEffect>> effectLevels;
    public int priority;
    public int fadeTicks;
    public int layer;
    public int loopCount;
    /**
     * Offsets are stored quantized, where -127..127 stands for -1.0..1.0.
     */
    public byte offsetX;
    public byte offsetY;
    public byte offsetZ;
    public boolean visible;
    public String animationName;
    /**
     * Batch id for the variable map; setVariables takes it from its first argument, and decode
     * reads it back as a fixed four-byte int.
     */
    private int variableSetId;
    public Object2FloatMap<String> variables;

    /**
     * Filled only by decode, keyed by the ids that BoneIdMapper.getId returns for the string keys
     * sent.
     */
    public Int2FloatMap hashedVariables;

    public ModelStateSync(int entityId) {
        this.entityId = entityId;
    }

    /**
     * True only when no bit is set, so a payload on which only markHashedKeys was called does not
     * count as empty.
     */
    public boolean isEmpty() {
        return flags == 0;
    }

    public boolean usesHashedKeys() {
        return (flags & 1) != 0;
    }

    public void markHashedKeys() {
        flags |= 1;
    }

    /**
     * The other value fields keep their old contents, but with flags cleared encode skips them;
     * variableSetId and hashedVariables are left unchanged.
     */
    public void reset(int newEntityId) {
        this.entityId = newEntityId;
        this.flags = 0;
        this.effectLevels = null;
        this.variables = null;
    }

    /**
     * Sets the persistent flag and marks field as modified.
     *
     * @param value the persistent flag
     * @return this for method chaining
     */
    public ModelStateSync setPersistent(boolean value) {
        this.flags |= 2;
        this.persistent = value;
        return this;
    }

    /**
     * Adds or updates an effect level mapping.
     * Automatically upgrades the underlying map structure as entries are added.
     *
     * @param effect The mob effect to track
     * @param level The level of that effect
     * @return this for method chaining
     */
    public ModelStateSync addEffect(Holder<MobEffect> effect, int level) {
        // The map grows in steps: null, then an immutable singleton, then a copied open hash map
        // once a second entry arrives.
        this.flags |= 4;

        if (this.effectLevels == null) {
            // The level is narrowed to a byte, so 200 is stored as -56.
            this.effectLevels = Object2ByteMaps.singleton(effect, (byte)level);
        } else {
            if (this.effectLevels.size() == 1) {
                // A singleton rejects put, so it is copied into a mutable map first; the same copy
                // also happens when the only key is added again.
                this.effectLevels = new Object2ByteOpenHashMap<>(this.effectLevels);
                this.effectLevels.put(effect, (byte) level);
            } else {
                this.effectLevels.put(effect, (byte) level);
            }
        }

        return this;
    }

    public ModelStateSync setEffects(Object2ByteMap<Holder<MobEffect>> entries) {
        this.flags |= 4;
        this.effectLevels = entries;

        return this;
    }

    public ModelStateSync addEffect(Holder<MobEffect> effect) {
        // With no level given, the effect is recorded with level 0.
        addEffect(effect, 0);

        return this;
    }

    public ModelStateSync setPriority(int value) {
        this.flags |= 8;
        this.priority = value;
        return this;
    }


    public ModelStateSync setFadeTicks(int ticks) {
        this.flags |= 16;
        this.fadeTicks = ticks;
        return this;
    }

    public ModelStateSync setLayer(int layer) {
        this.flags |= 32;
        this.layer = layer;
        return this;
    }

    public ModelStateSync setLoopCount(int value) {
        this.flags |= 64;
        this.loopCount = value;
        return this;
    }

    public ModelStateSync setOffsetX(float offsetX) {
        this.flags |= 128;
        // Clamped to [-1, 1], scaled by 127 and rounded: 0.5 becomes 63.5 and then 64, and 2.0
        // clamps to 1.0 and becomes 127.
        this.offsetX = (byte)Math.round(Mth.clamp(offsetX, -1.0f, 1.0f) * 127.0f);
        return this;
    }

    public ModelStateSync setOffsetY(float offsetY) {
        this.flags |= 256;
        this.offsetY = (byte)Math.round(Mth.clamp(offsetY, -1.0f, 1.0f) * 127.0f);
        return this;
    }

    public ModelStateSync setOffsetZ(float offsetZ) {
        this.flags |= 512;
        this.offsetZ = (byte)Math.round(Mth.clamp(offsetZ, -1.0f, 1.0f) * 127.0f);
        return this;
    }

    public ModelStateSync setVisible(boolean visible) {
        this.flags |= 1024;
        this.visible = visible;
        return this;
    }

    /**
     * Sets the animation name.
     * An empty string clears the custom name on the client.
     */
    public ModelStateSync setAnimationName(String value) {
        this.flags |= 2048;
        this.animationName = value;
        return this;
    }

    /**
     * Merging with putAll, where a new value replaces an existing one for the same key, happens
     * only while the stored batch id matches. A non-null map can only come from the replace
     * branch, which has already set bit 4096.
     */
    public ModelStateSync setVariables(int entityId, Object2FloatMap<String> variables) {
        // 批次ID相同时增量追加，否则替换
        if (this.variables != null && this.variableSetId == entityId) {
            this.variables.putAll(variables);
        } else {
            this.flags |= 4096;
            this.variableSetId = entityId;
            this.variables = new Object2FloatOpenHashMap<>(variables);
        }
        return this;
    }

    /**
     * Encodes this packet to a byte buffer.
     */
    public static void encode(ModelStateSync m, RegistryFriendlyByteBuf buf) {
        // The write order here must stay exactly the same as the read order in decode, because the
        // sections carry no tags of their own.
        buf.writeVarInt(m.entityId);
        buf.writeShort(m.flags);

        short flags = m.flags;

        if ((flags & 2) != 0) {
            buf.writeBoolean(m.persistent);
        }

        if ((flags & 4) != 0) {
            // The count goes first so that decode knows how many key and level pairs to read.
            buf.writeVarInt(m.effectLevels.size());

            Object2ByteMaps.fastForEach(m.effectLevels, (entry) -> {
                MobEffect.STREAM_CODEC.encode(buf, entry.getKey());
                buf.writeByte(entry.getByteValue());
            });
        }

        if ((flags & 8) != 0) {
            buf.writeVarInt(m.priority);
        }

        if ((flags & 16) != 0) {
            buf.writeVarInt(m.fadeTicks);
        }

        if ((flags & 32) != 0) {
            buf.writeVarInt(m.layer);
        }

        if ((flags & 64) != 0) {
            buf.writeVarInt(m.loopCount);
        }

        if ((flags & 128) != 0) {
            buf.writeByte(m.offsetX);
        }

        if ((flags & 256) != 0) {
            buf.writeByte(m.offsetY);
        }

        if ((flags & 512) != 0) {
            buf.writeByte(m.offsetZ);
        }

        if ((flags & 1024) != 0) {
            buf.writeBoolean(m.visible);
        }

        if ((flags & 2048) != 0) {
            buf.writeUtf(m.animationName);
        }

        if ((flags & 4096) != 0) {
            // 传输当前批次ID
            buf.writeInt(m.variableSetId);
            buf.writeVarInt(m.variables.size());

            Object2FloatMaps.fastForEach(m.variables, entry -> {
                buf.writeUtf(entry.getKey());
                buf.writeFloat(entry.getFloatValue());
            });
        }
    }

    /**
     * Decodes a packet from a byte buffer.
     */
    public static ModelStateSync decode(RegistryFriendlyByteBuf deserializer) {
        int entityId = deserializer.readVarInt();
        // The flags are copied unchanged, so the decoded payload reports the same sections,
        // including the hashed-key bit, to applyToEntity.
        short flags = deserializer.readShort();
        ModelStateSync m = new ModelStateSync(entityId);
        m.flags = flags;

        if ((flags & 2) != 0) {
            m.persistent = deserializer.readBoolean();
        }

        if ((flags & 4) != 0) {
            int size = deserializer.readVarInt();

            // The container is chosen by size: 0 gives the shared empty map, 1 gives a singleton,
            // and anything larger goes through parallel arrays into an array map.
            if (size == 0) {
                m.effectLevels = Object2ByteMaps.emptyMap();
            } else if (size == 1) {
                // Java evaluates arguments from left to right, so the effect is decoded before its
                // level byte, matching the encode order.
                m.effectLevels = Object2ByteMaps.singleton(MobEffect.STREAM_CODEC.decode(deserializer), deserializer.readByte());
            } else {
                Holder<MobEffect>[] effects = new Holder[size];
                byte[] levels = new byte[size];

                for (int i = 0; i < size; i++) {
                    effects[i] = MobEffect.STREAM_CODEC.decode(deserializer);
                    levels[i] = deserializer.readByte();
                }

                m.effectLevels = new Object2ByteArrayMap<>(effects, levels);
            }
        }

        if ((flags & 8) != 0) {
            m.priority = deserializer.readVarInt();
        }

        if ((flags & 16) != 0) {
            m.fadeTicks = deserializer.readVarInt();
        }

        if ((flags & 32) != 0) {
            m.layer = deserializer.readVarInt();
        }

        if ((flags & 64) != 0) {
            m.loopCount = deserializer.readVarInt();
        }

        if ((flags & 128) != 0) {
            m.offsetX = deserializer.readByte();
        }

        if ((flags & 256) != 0) {
            m.offsetY = deserializer.readByte();
        }

        if ((flags & 512) != 0) {
            m.offsetZ = deserializer.readByte();
        }

        if ((flags & 1024) != 0) {
            m.visible = deserializer.readBoolean();
        }

        if ((flags & 2048) != 0) {
            m.animationName = deserializer.readUtf();
        }

        if ((flags & 4096) != 0) {
            // 读取批次ID
            m.variableSetId = deserializer.readInt();
            int size = deserializer.readVarInt();

            // When the hashed bit is set, decode always builds an Int2FloatOpenHashMap, whatever
            // the size, and applyToEntity's cast depends on that.
            if (m.usesHashedKeys()) {
                // Hashed keys are always decoded into a mutable open hash map
                m.hashedVariables = new Int2FloatOpenHashMap(size);

                for (int i = 0; i < size; i++) {
                    // The key string is read before the float, so each pair is consumed in wire
                    // order.
                    m.hashedVariables.put(BoneIdMapper.getId(deserializer.readUtf()), deserializer.readFloat());
                }
            } else if (size == 0) {
                m.hashedVariables = Int2FloatMaps.EMPTY_MAP;
            } else if (size == 1) {
                m.hashedVariables = Int2FloatMaps.singleton(BoneIdMapper.getId(deserializer.readUtf()), deserializer.readFloat());
            } else {
                int[] ids = new int[size];
                float[] values = new float[size];
                for (int i = 0; i < size; i++) {
                    ids[i] = BoneIdMapper.getId(deserializer.readUtf());
                    values[i] = deserializer.readFloat();
                }
                // The array map takes the id and value arrays as parallel entries; an entry's id
                // and value share an index.
                m.hashedVariables = new Int2FloatArrayMap(ids, values);
            }
        }

        return m;
    }

    public static void applyToTracked(ModelStateSync payload, @Nullable Player sender, @NotNull Connection targetConnection) {
        // Every entity that EntityTracker yields for this id gets the same payload instance.
        EntityTracker.forEachEntity(payload.entityId, (entity) -> applyToEntity(entity, payload));
    }

    /**
     * Applies a state update to an entity.
     */
    @OnlyIn(Dist.CLIENT)
    public static void applyToEntity(Entity entity, ModelStateSync payload) {
        // Only players are updated, and only when PlayerVariableData.find yields a value; for any
        // other entity the payload is dropped.
        if (entity instanceof Player player) {
            PlayerVariableData.find(player).ifPresent((x) -> {
                // Apply custom animation name if specified
                if ((payload.flags & 2048) != 0) {
                    // StringUtils.isEmpty is true for both null and "", so either one clears the
                    // custom name.
                    if (!StringUtils.isEmpty(payload.animationName)) {
                        x.setCustomName(payload.animationName);
                    } else {
                        x.clearCustomName();
                    }
                }
                // Apply variable data if present
                if ((payload.flags & 4096) != 0) {
                    if (payload.usesHashedKeys()) {
                        // The hashed path hands over the mutable map as a snapshot, while the
                        // other path passes the immutable empty, singleton or array map to
                        // receiveVariables.
                        x.putSnapshot(payload.variableSetId, (Int2FloatOpenHashMap) payload.hashedVariables);
                    } else {
                        x.receiveVariables(payload.variableSetId, payload.hashedVariables);
                    }
                }
                // This runs for every payload that reaches a player with data, whichever flags are
                // set, after the name and variables have been applied.
                x.getSharedState().applyUpdate(payload);
            });
        }
    }
}
