/*
 * Holds a partial update for one model, identified by modelId, in which each setter stores a value
 * and sets its own bit in fieldMask so that only flagged fields are sent. encode writes the id,
 * the mask and then each flagged field in ascending bit order, and decode reads them back in that
 * same order, so both methods must change together. On decode the string-keyed float group is
 * turned into integer keys through ModelIdMapper and kept in intFloats. send hands the state to
 * PacketSender with a callback, and applyToPlayer copies the name and the float group into the
 * player's model attachment before passing the whole state to its renderer.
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

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2535;
import net.minecraft.class_6880;
import net.minecraft.class_9129;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModelState {
    public int modelId;
    // bit flags telling which optional fields are set and written to the buffer
    public short fieldMask;
    public boolean enabled;
    /**
     * Maps each effect to an amplifier stored as one byte; it stays an immutable singleton while
     * it holds one entry and becomes a hash map on the second, see setEffect.
     */
    public Object2ByteMap<class_6880<class_1291>> effectAmplifiers;
    public int headYaw;
    public int headPitch;
    public int bodyScale;
    public int armScale;
    /**
     * The three pose bytes hold a value from -1 to 1, scaled to the range -127..127 by the pose
     * setters.
     */
    public byte leftArmPose;
    public byte rightArmPose;
    public byte leftLegPose;
    public boolean visible;
    public String customName;
    /**
     * Group index sent with namedFloats; setFloatGroup merges into the current map only while this
     * index stays the same.
     */
    private int floatGroupId;
    /**
     * String-keyed floats set locally through setFloatGroup and written by encode.
     */
    public Object2FloatMap<String> namedFloats;
    /**
     * Integer-keyed floats built only by decode, with each string key mapped through
     * ModelIdMapper.getId; its concrete map type depends on bit 1 of fieldMask.
     */
    public Int2FloatMap intFloats;

    public ModelState(int modelId) {
        this.modelId = modelId;
    }

    /**
     * True when no bit is set, in which case encode writes only the id and the mask.
     */
    public boolean isDefault() {
        return this.fieldMask == 0;
    }

    /**
     * Bit 1 carries no value of its own: in decode it chooses whether intFloats is built as a
     * mutable Int2FloatOpenHashMap, and in applyToPlayer it chooses which holder method receives
     * the floats.
     */
    public boolean hasIntFloats() {
        return (this.fieldMask & (short)1) != 0;
    }

    /**
     * Sets bit 1, the same bit hasIntFloats tests, and not bit 2, which setEnabled uses.
     */
    public void markEnabled() {
        this.fieldMask = (short) (this.fieldMask | 1);
    }

    /**
     * Clears the mask and drops both maps so the object can be reused for another model; the other
     * fields keep their old values, but encode ignores them because their bits are now clear.
     */
    public void reset(int modelId) {
        this.modelId = modelId;
        this.fieldMask = 0;
        this.effectAmplifiers = null;
        this.namedFloats = null;
    }

    public ModelState setEnabled(boolean enabled) {
        this.fieldMask = (short) (this.fieldMask | 2);
        this.enabled = enabled;
        return this;
    }

    /**
     * The amplifier is cast to byte, so values above 127 wrap; for example 200 becomes -56.
     */
    public ModelState setEffect(class_6880<class_1291> effect, int amplifier) {
        this.fieldMask = (short) (this.fieldMask | 4);
        // A fastutil singleton map cannot be modified, so the second effect forces a copy into a
        // hash map before the put; after that, puts go straight into the map.
        if (this.effectAmplifiers == null) {
            this.effectAmplifiers = Object2ByteMaps.singleton(effect, (byte) amplifier);
        } else if (this.effectAmplifiers.size() == 1) {
            this.effectAmplifiers = new Object2ByteOpenHashMap<>(this.effectAmplifiers);
            this.effectAmplifiers.put(effect, (byte) amplifier);
        } else {
            this.effectAmplifiers.put(effect, (byte) amplifier);
        }
        return this;
    }

    /**
     * Keeps a reference to the caller's map, not a copy.
     */
    public ModelState setEffectMap(Object2ByteMap<class_6880<class_1291>> effectMap) {
        this.fieldMask = (short) (this.fieldMask | 4);
        this.effectAmplifiers = effectMap;
        return this;
    }

    /**
     * Shorthand for amplifier 0.
     */
    public ModelState setEffect(class_6880<class_1291> effect) {
        setEffect(effect, 0);
        return this;
    }

    public ModelState setHeadYaw(int headYaw) {
        this.fieldMask = (short) (this.fieldMask | 8);
        this.headYaw = headYaw;
        return this;
    }

    public ModelState setHeadPitch(int headPitch) {
        this.fieldMask = (short) (this.fieldMask | 16);
        this.headPitch = headPitch;
        return this;
    }

    public ModelState setBodyScale(int bodyScale) {
        this.fieldMask = (short) (this.fieldMask | 32);
        this.bodyScale = bodyScale;
        return this;
    }

    public ModelState setArmScale(int armScale) {
        this.fieldMask = (short) (this.fieldMask | 64);
        this.armScale = armScale;
        return this;
    }

    /**
     * Clamps to [-1, 1], multiplies by 127 and rounds. For example, 0.5 gives 63.5, which rounds
     * to 64, and 3.0 clamps to 1 and gives 127.
     */
    public ModelState setLeftArmPose(float pose) {
        this.fieldMask = (short) (this.fieldMask | 128);
        this.leftArmPose = (byte) Math.round(Math.clamp(pose, -1.0f, 1.0f) * 127.0f);
        return this;
    }

    public ModelState setRightArmPose(float pose) {
        this.fieldMask = (short) (this.fieldMask | 256);
        this.rightArmPose = (byte) Math.round(Math.clamp(pose, -1.0f, 1.0f) * 127.0f);
        return this;
    }

    public ModelState setLeftLegPose(float pose) {
        this.fieldMask = (short) (this.fieldMask | 512);
        this.leftLegPose = (byte) Math.round(Math.clamp(pose, -1.0f, 1.0f) * 127.0f);
        return this;
    }

    public ModelState setVisible(boolean visible) {
        this.fieldMask = (short) (this.fieldMask | 1024);
        this.visible = visible;
        return this;
    }

    public ModelState setCustomName(String customName) {
        this.fieldMask = (short) (this.fieldMask | 2048);
        this.customName = customName;
        return this;
    }

    /**
     * With the same group and an existing map, new entries are merged in and overwrite equal keys;
     * the bit was already set when that map was created. Any other group starts from a fresh copy
     * of floatMap and discards the earlier entries.
     */
    public ModelState setFloatGroup(int groupIndex, Object2FloatMap<String> floatMap) {
        if (this.namedFloats != null && this.floatGroupId == groupIndex) {
            this.namedFloats.putAll(floatMap);
        } else {
            this.fieldMask = (short) (this.fieldMask | 4096);
            this.floatGroupId = groupIndex;
            this.namedFloats = new Object2FloatOpenHashMap<>(floatMap);
        }
        return this;
    }

    /**
     * The field order here is the wire format, and decode reads in exactly this sequence, so a
     * field added or moved in one method must be mirrored in the other.
     */
    public static void encode(ModelState state, class_9129 buffer) {
        buffer.method_10804(state.modelId);
        buffer.method_52998(state.fieldMask);
        short mask = state.fieldMask;
        if ((mask & (short)2) != 0) {
            buffer.method_52964(state.enabled);
        }
        if ((mask & (short)4) != 0) {
            // The count comes first so decode can choose and size its storage before reading the
            // entries.
            buffer.method_10804(state.effectAmplifiers.size());
            Object2ByteMaps.fastForEach(state.effectAmplifiers, entry -> {
                class_1291.field_51934.encode(buffer, (class_6880) entry.getKey());
                buffer.method_52997(entry.getByteValue());
            });
        }
        if ((mask & (short)8) != 0) {
            buffer.method_10804(state.headYaw);
        }
        if ((mask & (short)16) != 0) {
            buffer.method_10804(state.headPitch);
        }
        if ((mask & (short)32) != 0) {
            buffer.method_10804(state.bodyScale);
        }
        if ((mask & (short)64) != 0) {
            buffer.method_10804(state.armScale);
        }
        if ((mask & (short)128) != 0) {
            buffer.method_52997(state.leftArmPose);
        }
        if ((mask & (short)256) != 0) {
            buffer.method_52997(state.rightArmPose);
        }
        if ((mask & (short)512) != 0) {
            buffer.method_52997(state.leftLegPose);
        }
        if ((mask & (short)1024) != 0) {
            buffer.method_52964(state.visible);
        }
        if ((mask & (short)2048) != 0) {
            buffer.method_10814(state.customName);
        }
        if ((mask & (short)4096) != 0) {
            // The group index is written as a plain int, unlike the other integers, and decode
            // reads it with readInt to match.
            buffer.method_53002(state.floatGroupId);
            buffer.method_10804(state.namedFloats.size());
            Object2FloatMaps.fastForEach(state.namedFloats, entry -> {
                buffer.method_10814(entry.getKey());
                buffer.method_52941(entry.getFloatValue());
            });
        }
    }

    /**
     * Builds a fresh state; fields whose bits are clear keep Java defaults (0, false, null).
     */
    public static ModelState decode(class_9129 buffer) {
        int modelId = buffer.method_10816();
        short mask = buffer.readShort();
        ModelState data = new ModelState(modelId);
        data.fieldMask = mask;
        if ((mask & (short)2) != 0) {
            data.enabled = buffer.readBoolean();
        }
        if ((mask & (short)4) != 0) {
            int size = buffer.method_10816();
            // Picks the smallest map for the count: the shared empty map for 0, a singleton for 1,
            // and otherwise an array map over parallel key and value arrays.
            if (size == 0) {
                data.effectAmplifiers = Object2ByteMaps.emptyMap();
            } else if (size == 1) {
                // Java evaluates arguments left to right, so the effect is decoded before its
                // amplifier byte, matching the order in which encode wrote them.
                data.effectAmplifiers = Object2ByteMaps.singleton(class_1291.field_51934.decode(buffer), buffer.readByte());
            } else {
                class_6880[] keys = new class_6880[size];
                byte[] values = new byte[size];
                for (int i = 0; i < size; ++i) {
                    keys[i] = class_1291.field_51934.decode(buffer);
                    values[i] = buffer.readByte();
                }
                data.effectAmplifiers = new Object2ByteArrayMap(keys, values);
            }
        }
        if ((mask & (short)8) != 0) {
            data.headYaw = buffer.method_10816();
        }
        if ((mask & (short)16) != 0) {
            data.headPitch = buffer.method_10816();
        }
        if ((mask & (short)32) != 0) {
            data.bodyScale = buffer.method_10816();
        }
        if ((mask & (short)64) != 0) {
            data.armScale = buffer.method_10816();
        }
        if ((mask & (short)128) != 0) {
            data.leftArmPose = buffer.readByte();
        }
        if ((mask & (short)256) != 0) {
            data.rightArmPose = buffer.readByte();
        }
        if ((mask & (short)512) != 0) {
            data.leftLegPose = buffer.readByte();
        }
        if ((mask & (short)1024) != 0) {
            data.visible = buffer.readBoolean();
        }
        if ((mask & (short)2048) != 0) {
            data.customName = buffer.method_19772();
        }

        if ((mask & (short)4096) != 0) {
            data.floatGroupId = buffer.readInt();
            int size2 = buffer.method_10816();
            // With bit 1 set the map must be a mutable Int2FloatOpenHashMap, because applyToPlayer
            // casts intFloats to that type on this path.
            if (data.hasIntFloats()) {
                Int2FloatMap intFloatMap = new Int2FloatOpenHashMap(size2);
                data.intFloats = intFloatMap;
                for (int i = 0; i < size2; ++i) {
                    String key = buffer.method_19772();
                    float value = buffer.readFloat();
                    intFloatMap.put(ModelIdMapper.getId(key), value);
                }
            } else if (size2 == 0) {
                data.intFloats = Int2FloatMaps.EMPTY_MAP;
            } else if (size2 == 1) {
                String key = buffer.method_19772();
                float value = buffer.readFloat();
                data.intFloats = Int2FloatMaps.singleton(ModelIdMapper.getId(key), value);
            } else {
                int[] intKeys = new int[size2];
                float[] values = new float[size2];
                for (int i = 0; i < size2; ++i) {
                    String key = buffer.method_19772();
                    intKeys[i] = ModelIdMapper.getId(key);
                    values[i] = buffer.readFloat();
                }
                data.intFloats = new Int2FloatArrayMap(intKeys, values);
            }
        }
        return data;
    }

    public static void send(ModelState state, @Nullable class_1657 targetPlayer, @NotNull class_2535 connection) {
        // applies the state to the entity with the stored id
        PacketSender.send(state.modelId, entity -> applyToPlayer(entity, state));
    }

    /**
     * Present only in the client environment; the body acts only on players that carry the MODEL
     * attachment and otherwise does nothing.
     */
    @Environment(EnvType.CLIENT)
    public static void applyToPlayer(class_1297 entity, ModelState state) {
        if (entity instanceof class_1657 player) {
            player.getAttached(AttachmentKeys.MODEL).ifPresent(holder -> {
                // A null or empty name clears the holder's custom name rather than setting an
                // empty one.
                if ((state.fieldMask & 2048) != 0) {
                    if (!StringUtils.isEmpty(state.customName)) {
                        holder.setCustomName(state.customName);
                    } else {
                        holder.clearCustomName();
                    }
                }
                if ((state.fieldMask & 4096) != 0) {
                    // The cast succeeds because decode builds an Int2FloatOpenHashMap whenever bit
                    // 1 is set; without that bit, the compact empty, singleton or array map goes
                    // to setFloatGroup.
                    if (state.hasIntFloats()) {
                        holder.setIntFloats(state.floatGroupId, (Int2FloatOpenHashMap) state.intFloats);
                    } else {
                        holder.setFloatGroup(state.floatGroupId, state.intFloats);
                    }
                }
                // Runs on every call that finds the attachment, even when fieldMask is zero, so
                // the renderer receives the raw mask and field values.
                holder.getRenderer().applyState(state);
            });
        }
    }

}
