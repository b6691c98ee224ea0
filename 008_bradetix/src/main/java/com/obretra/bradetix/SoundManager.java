/*
 * Tracks entity sounds started by animation controllers, either under an integer id or, for id 0,
 * in a list with no id. playSound resolves a name to a sound, registers it and submits it for
 * playback. stopSound, removeStopped and clearAll prune these collections, and removeStopped
 * treats a sound whose method_4793 returns true as stopped.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceMap;
import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.function.Consumer;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

import org.jetbrains.annotations.Nullable;

public class SoundManager {

    private final Int2ReferenceOpenHashMap<Tickable2> soundsById = new Int2ReferenceOpenHashMap<>(0);

    private final ReferenceArrayList<Tickable2> sounds = new ReferenceArrayList<>(0);

    public boolean playSound(EntityModelController<?> controller, int id, String name, boolean force, @Nullable Consumer<@Nullable BaseEntitySound> callback) {
        BaseEntitySound sound;
        // A name containing a colon is parsed as a sound event identifier; any other name is
        // looked up as a controller state and streamed as ModSounds.CUSTOM.
        if (name.contains(":")) {
            class_2960 identifier = class_2960.method_12829(name);
            if (identifier != null) {
                class_3414 soundEvent = class_3414.method_47908(identifier);
                sound = new BaseEntitySound(soundEvent, controller.getEntity());
            } else {
                sound = null;
            }
        } else {
            sound = controller.findOptionalState(name).map(state -> new EntityStreamSound(ModSounds.CUSTOM, state, controller.getEntity())).orElse(null);
        }
        // The callback runs before the id check, so it may receive a sound that is then rejected,
        // or null when the name did not resolve.
        if (callback != null) {
            callback.accept(sound);
        }
        if (sound == null) {
            return false;
        }
        if (id != 0) {
            // With force the new sound replaces the old entry, and the displaced sound gets tick
            // only if its method_4793 returns false.
            if (force) {
                Tickable2 sound2 = soundsById.put(id, sound);
                if (sound2 != null && !sound2.method_4793()) {
                    sound2.tick();
                }
            } else {
                // keep a sound that is still playing under this id
                Tickable2 sound3 = soundsById.compute(id, (k, v) -> v != null && !v.method_4793() ? v : sound);
                // Without force, a live sound already under this id wins, and this call returns
                // false without playing.
                if (sound3 != sound) {
                    return false;
                }
            }
        } else {
            // Id 0 sounds cannot be stopped one at a time, since stopSound rejects 0; only
            // clearAll or removeStopped drops them.
            sounds.add(sound);
        }
        // Playback is submitted through execute after registration, so the collections already
        // hold the sound.
        class_310.method_1551().execute(() -> class_310.method_1551().method_1483().method_4873(sound));
        return true;
    }

    public boolean stopSound(int id) {
        if (id == 0) {
            return false;
        }
        Tickable2 sound = soundsById.remove(id);
        if (sound != null) {
            sound.tick();
            return true;
        }
        return false;
    }

    public void clearAll() {
        soundsById.values().forEach(Tickable2::tick);
        for (Tickable2 sound : sounds) {
            sound.tick();
        }
        // The collections are cleared only after the tick calls, so every tracked sound is visited
        // once.
        soundsById.clear();
        sounds.clear();
    }

    public void removeStopped() {
        ObjectIterator<Int2ReferenceMap.Entry<Tickable2>> iterator = soundsById.int2ReferenceEntrySet().fastIterator();
        while (iterator.hasNext()) {
            if (iterator.next().getValue().method_4793()) {
                iterator.remove();
            }
        }
        sounds.removeIf(Tickable2::method_4793);
    }

}
