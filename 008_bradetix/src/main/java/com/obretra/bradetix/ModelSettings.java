/*
 * Holds one entity's model settings: a bitmask of which fields are set, plus those fields, all
 * filled by chained setters. write serializes the id, the mask, then only the fields whose bits
 * are set, in bit order, and read consumes them in the same order, so the two must change
 * together. On read, animation weights land in compactWeights keyed by IdMapper ids rather than
 * names. send hands the settings to NetworkSender with a callback to applyClient, which pushes
 * display text, weights and the whole object into a player's animatable capability.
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
import net.minecraft.class_2540;
import net.minecraft.class_7923;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.Nullable;

public class ModelSettings {

    public int id;

    /**
     * Bit 0 is the compact marker; bits 1 to 12 each mark one field below as set, and only marked
     * fields are written or read.
     */
    public short flags;

    public boolean smallArms;

    /**
     * Amplifiers are stored as bytes, so the cast keeps only the low 8 bits: an amplifier of 200
     * is stored as -56.
     */
    public Object2ByteMap<class_1291> effects;

    public int slot;

    public int hunger;

    public int saturation;

    public int speed;

    /**
     * Each axis is a value clamped to [-1, 1] and scaled to [-127, 127].
     */
    public byte moveX;

    public byte moveY;

    public byte moveZ;

    public boolean flying;

    public String displayText;

    /**
     * Remembers which key the current animationWeights belong to, so a later call with the same
     * key merges instead of replacing.
     */
    private int animationKey;

    public Object2FloatMap<String> animationWeights;

    /**
     * Only read fills this, with the wire weights keyed by IdMapper.idOf of each name.
     */
    public Int2FloatMap compactWeights;

    public ModelSettings(int id) {
        this.id = id;
    }

    /**
     * True only when no field is set and the compact bit is clear, since the compact bit also
     * lives in flags.
     */
    public boolean isEmpty() {
        return flags == 0;
    }

    public boolean isCompact() {
        return (flags & 1) != 0;
    }

    public void markCompact() {
        flags |= 1;
    }

    /**
     * Clears every mark, so write emits only the id and a zero mask; field values are left behind
     * but are ignored while their bits are clear.
     */
    public void reset(int id) {
        this.id = id;
        flags = 0;
        effects = null;
        animationWeights = null;
    }

    public ModelSettings setSmallArms(boolean smallArms) {
        flags |= 1 << 1;

        this.smallArms = smallArms;
        return this;
    }

    public ModelSettings addEffect(class_1291 effect, int amplifier) {
        flags |= 1 << 2;

        // The first effect goes into a fastutil singleton map, which cannot be modified.
        if (effects == null) {
            effects = Object2ByteMaps.singleton(effect, (byte) amplifier);
        } else if (effects.size() == 1) {
            effects = new Object2ByteOpenHashMap<>(effects);
            effects.put(effect, (byte) amplifier);
        } else {
            effects.put(effect, (byte) amplifier);
        }
        return this;
    }

    public ModelSettings setEffects(Object2ByteMap<class_1291> effects) {
        flags |= 1 << 2;

        this.effects = effects;
        return this;
    }

    public ModelSettings addEffect(class_1291 effect) {
        return addEffect(effect, 0);
    }

    public ModelSettings setSlot(int slot) {
        flags |= 1 << 3;

        this.slot = slot;
        return this;
    }

    public ModelSettings setHunger(int hunger) {
        flags |= 1 << 4;
        this.hunger = hunger;
        return this;
    }

    public ModelSettings setSaturation(int saturation) {
        flags |= 1 << 5;
        this.saturation = saturation;
        return this;
    }

    public ModelSettings setSpeed(int speed) {
        flags |= 1 << 6;
        this.speed = speed;
        return this;
    }

    public ModelSettings setMoveX(float moveX) {
        flags |= 1 << 7;
        // Example: 0.5 becomes 63.5, which rounds to 64; 2.0 is clamped to 1.0 and becomes 127.
        this.moveX = (byte) org.joml.Math.round(org.joml.Math.clamp(moveX, -1.0F, 1.0F) * 127.0F);
        return this;
    }

    public ModelSettings setMoveY(float moveY) {
        flags |= 1 << 8;
        this.moveY = (byte) org.joml.Math.round(org.joml.Math.clamp(moveY, -1.0F, 1.0F) * 127.0F);
        return this;
    }

    public ModelSettings setMoveZ(float moveZ) {
        flags |= 1 << 9;
        this.moveZ = (byte) org.joml.Math.round(org.joml.Math.clamp(moveZ, -1.0F, 1.0F) * 127.0F);
        return this;
    }

    public ModelSettings setFlying(boolean flying) {
        flags |= 1 << 10;
        this.flying = flying;
        return this;
    }

    public ModelSettings setDisplayText(String displayText) {
        flags |= 1 << 11;
        this.displayText = displayText;
        return this;
    }

    public ModelSettings setAnimationWeights(int key, Object2FloatMap<String> weightMap) {
        // A new key or no map yet replaces the weights with a copy of weightMap; the same key
        // overlays the new entries on the old ones.
        if (animationWeights == null || this.animationKey != key) {
            flags |= 1 << 12;

            this.animationKey = key;
            this.animationWeights = new Object2FloatOpenHashMap<>(weightMap);
        } else {
            animationWeights.putAll(weightMap);
        }
        return this;
    }


    public static void write(ModelSettings settings, class_2540 buf) {

        buf.method_10804(settings.id);

        // The mask goes out before any field so that read knows which fields follow.
        buf.writeShort(settings.flags);

        short flags = settings.flags;

        if ((flags & 2) != 0) {
            buf.writeBoolean(settings.smallArms);
        }

        if ((flags & 4) != 0) {
            buf.method_10804(settings.effects.size());
            // Each effect is written as its key through class_7923.field_41174, then its amplifier
            // byte.
            Object2ByteMaps.fastForEach(settings.effects, entry -> {
                buf.method_42065(class_7923.field_41174, entry.getKey());
                buf.writeByte(entry.getByteValue());
            });
        }

        if ((flags & 8) != 0) {
            buf.method_10804(settings.slot);
        }

        if ((flags & 16) != 0) {
            buf.method_10804(settings.hunger);
        }

        if ((flags & 32) != 0) {
            buf.method_10804(settings.saturation);
        }

        if ((flags & 64) != 0) {
            buf.method_10804(settings.speed);
        }

        if ((flags & 128) != 0) {
            buf.writeByte(settings.moveX);
        }

        if ((flags & 256) != 0) {
            buf.writeByte(settings.moveY);
        }

        if ((flags & 512) != 0) {
            buf.writeByte(settings.moveZ);
        }

        if ((flags & 1024) != 0) {
            buf.writeBoolean(settings.flying);
        }

        if ((flags & 2048) != 0) {
            buf.method_10814(settings.displayText);
        }

        // Weights are written as the key, an entry count, then name and float pairs.
        if ((flags & 4096) != 0) {
            buf.writeInt(settings.animationKey);

            buf.method_10804(settings.animationWeights.size());

            Object2FloatMaps.fastForEach(settings.animationWeights, entry -> {
                buf.method_10814(entry.getKey());
                buf.writeFloat(entry.getFloatValue());
            });
        }
    }


    /**
     * Rebuilds a ModelSettings from bytes laid out by write, checking the same bits in the same
     * order.
     */
    public static ModelSettings read(class_2540 buf) {

        int id = buf.method_10816();

        // The mask is copied unchanged, so the compact bit sent by the writer decides how weights
        // are stored below.
        short flags = buf.readShort();
        ModelSettings settings = new ModelSettings(id);

        settings.flags = flags;

        if ((flags & 2) != 0) {
            settings.smallArms = buf.readBoolean();
        }

        if ((flags & 4) != 0) {
            int count = buf.method_10816();

            // The map type follows the count: an empty map for 0, a singleton for 1, otherwise an
            // array map built from parallel key and value arrays.
            if (count == 0) {
                settings.effects = Object2ByteMaps.emptyMap();
            } else if (count == 1) {
                settings.effects = Object2ByteMaps.singleton(buf.method_42064(class_7923.field_41174), buf.readByte());
            } else {
                var keys = new class_1291[count];
                var values = new byte[count];
                for (int i = 0; i < count; i++) {
                    keys[i] = buf.method_42064(class_7923.field_41174);
                    values[i] = buf.readByte();
                }
                settings.effects = new Object2ByteArrayMap<>(keys, values);
            }
        }

        if ((flags & 8) != 0) {
            settings.slot = buf.method_10816();
        }

        if ((flags & 16) != 0) {
            settings.hunger = buf.method_10816();
        }

        if ((flags & 32) != 0) {
            settings.saturation = buf.method_10816();
        }

        if ((flags & 64) != 0) {
            settings.speed = buf.method_10816();
        }

        if ((flags & 128) != 0) {
            settings.moveX = buf.readByte();
        }

        if ((flags & 256) != 0) {
            settings.moveY = buf.readByte();
        }

        if ((flags & 512) != 0) {
            settings.moveZ = buf.readByte();
        }

        if ((flags & 1024) != 0) {
            settings.flying = buf.readBoolean();
        }

        if ((flags & 2048) != 0) {
            settings.displayText = buf.method_19772();
        }

        // animationWeights stays null here; the names are mapped to ints and stored in
        // compactWeights.
        if ((flags & 4096) != 0) {
            settings.animationKey = buf.readInt();

            int count = buf.method_10816();

            // Compact settings get a mutable hash map sized to the count, which is the type
            // applyClient casts to.
            if (settings.isCompact()) {
                var map = settings.compactWeights = new Int2FloatOpenHashMap(count);
                for (int i = 0; i < count; i++) {
                    map.put(IdMapper.idOf(buf.method_19772()), buf.readFloat());
                }
            } else {
                // Non-compact weights use the smallest fitting map: empty, singleton, or array map
                // for two or more.
                if (count == 0) {
                    settings.compactWeights = Int2FloatMaps.EMPTY_MAP;
                } else if (count == 1) {
                    settings.compactWeights = Int2FloatMaps.singleton(IdMapper.idOf(buf.method_19772()), buf.readFloat());
                } else {
                    var keys = new int[count];
                    var values = new float[count];
                    for (int i = 0; i < count; i++) {
                        keys[i] = IdMapper.idOf(buf.method_19772());
                        values[i] = buf.readFloat();
                    }
                    settings.compactWeights = new Int2FloatArrayMap(keys, values);
                }
            }
        }

        return settings;
    }


    /**
     * Schedules applyClient for the target found by NetworkSender from settings.id.
     */
    public static void send(ModelSettings settings, @Nullable class_1657 entity, class_2535 listener) {
        NetworkSender.send(settings.id, target -> applyClient(target, settings));
    }


    /**
     * Client-only; entities that are not players, or players without the capability, are left
     * unchanged.
     */
    @Environment(EnvType.CLIENT)
    public static void applyClient(class_1297 entity, ModelSettings settings) {

        if (entity instanceof class_1657 player) {
            player.getCapability(ModelComponentType.PLAYER_ANIMATABLE).ifPresent(animatable -> {

                var flags = settings.flags;

                // A set but null or empty display text clears the text instead of setting it.
                if ((flags & 2048) != 0) {
                    if (!StringUtils.isEmpty(settings.displayText)) {
                        animatable.setDisplayText(settings.displayText);
                    } else {
                        animatable.clearDisplayText();
                    }
                }

                if ((flags & 4096) != 0) {
                    if (settings.isCompact()) {
                        // Compact weights are passed as the hash map built by read, so the
                        // animatable receives that concrete type.
                        animatable.setAnimationWeights(settings.animationKey, (Int2FloatOpenHashMap) settings.compactWeights);
                    } else {
                        animatable.setAnimationWeights(settings.animationKey, settings.compactWeights);
                    }
                }

                // Runs after the text and weights are applied, and receives the whole settings
                // object.
                animatable.getSyncManager().apply(settings);
            });
        }
    }
}
