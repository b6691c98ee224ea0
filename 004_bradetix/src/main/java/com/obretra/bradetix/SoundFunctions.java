package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3532;

import org.apache.commons.lang3.StringUtils;

/**
 * q.play_sound, q.stop_sound and q.stop_all_sounds: sounds an entity's model plays from an expression, kept by id
 * (a number or a name) for each entity so they can be stopped. Nothing plays for a removed entity.
 */
public final class SoundFunctions {
    private static final Map<class_1297, Int2ReferenceOpenHashMap<VolumeAware>> PLAYING = new WeakHashMap<>();

    private SoundFunctions() {
    }

    private static Int2ReferenceOpenHashMap<VolumeAware> playing(class_1297 entity) {
        return PLAYING.computeIfAbsent(entity, key -> new Int2ReferenceOpenHashMap<>());
    }

    /**
     * play_sound(id, sound[, flags[, volume[, pitch]]]): a sound event ("namespace:path") or a sound of the model, as
     * the model's timed sounds are found (SoundSequencePlayer). Flag 1 stops the sound playing under the id first;
     * volume and pitch are kept between 0.001 and 1000. True when the sound starts.
     */
    public static class PlaySound extends EntityTargetFilter {
        @Override
        protected Object compute(EntityContext<ModelContext<class_1297>> context, Arguments arguments) {
            class_1297 entity = context.getEntity().getEntity();
            String path = arguments.getString(context, 1);
            if (entity.method_31481() || StringUtils.isBlank(path)) {
                return false;
            }
            int flags = arguments.size() >= 3 ? arguments.getInt(context, 2) : 0;
            if (flags < 0 || flags > 7) {
                return false;
            }
            FabricEntitySoundInstance sound;
            if (path.contains(":")) {
                sound = new FabricEntitySoundInstance(class_3414.method_47908(class_2960.method_60654(path)), entity);
            } else {
                ByteDataSource data = context.getEntity().getAnimator() != null ? context.getEntity().getAnimator().getSoundData(path) : null;
                if (data == null) {
                    context.getEntity().log("Sound not found: %s", path);
                    return false;
                }
                sound = new AsyncSoundInstance(SoundRegistry.CUSTOM_SOUND, data, entity);
            }
            if (arguments.size() >= 4) {
                sound.setVolumeScale(class_3532.method_15363(arguments.getFloat(context, 3), 0.001F, 1000.0F));
            }
            if (arguments.size() >= 5) {
                sound.setPitch(class_3532.method_15363(arguments.getFloat(context, 4), 0.001F, 1000.0F));
            }
            VolumeAware previous = playing(entity).put(arguments.getInteger(context, 0), sound);
            if (previous != null && (flags & 1) == 1) {
                previous.stopSafely();
            }
            class_310.method_1551().execute(() -> class_310.method_1551().method_1483().method_4873(sound));
            return true;
        }

        @Override
        public boolean acceptsArgument(int count) {
            return count >= 2 && count <= 5;
        }
    }

    /**
     * stop_sound(id): stops the sound playing under the id; true when there was one.
     */
    public static class StopSound extends EntityTargetFilter {
        @Override
        protected Object compute(EntityContext<ModelContext<class_1297>> context, Arguments arguments) {
            VolumeAware sound = playing(context.getEntity().getEntity()).remove(arguments.getInteger(context, 0));
            if (sound == null) {
                return false;
            }
            sound.stopSafely();
            return true;
        }

        @Override
        public boolean acceptsArgument(int count) {
            return count == 1 || count == 2;
        }
    }

    /**
     * stop_all_sounds(): stops every sound the entity's expressions started.
     */
    public static class StopAllSounds extends EntityTargetFilter {
        @Override
        protected Object compute(EntityContext<ModelContext<class_1297>> context, Arguments arguments) {
            Int2ReferenceOpenHashMap<VolumeAware> sounds = playing(context.getEntity().getEntity());
            sounds.values().forEach(VolumeAware::stopSafely);
            sounds.clear();
            return true;
        }

        @Override
        public boolean acceptsArgument(int count) {
            return count <= 1;
        }
    }
}
