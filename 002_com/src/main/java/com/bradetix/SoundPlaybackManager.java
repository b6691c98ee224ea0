/*
 * Tracks the sounds started for an animator so they can be stopped later. play builds a sound,
 * files it under a nonzero key or, for key 0, in an unkeyed list, then queues playback. stop,
 * stopAll and removeStopped halt or prune those entries; finished sounds stay in both collections
 * until pruned or cleared.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.Int2ReferenceOpenHashMap;
import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

import org.jetbrains.annotations.Nullable;

public class SoundPlaybackManager {
    /**
     * Holds at most one sound per nonzero key.
     */
    private final Int2ReferenceOpenHashMap<StoppableTask> activeSounds = new Int2ReferenceOpenHashMap<>(0);

    private final ReferenceArrayList<StoppableTask> unkeyedSounds = new ReferenceArrayList<>(0);

    public boolean play(EntityAnimator<?> animator, int uuidFrom, String key, boolean stopPrevious,
                         @Nullable Consumer<@Nullable EntityFollowingSound> created) {
        EntityFollowingSound sound;
        // A colon marks a resource identifier; otherwise the key names an animation whose sound is
        // streamed from the animator's entity.
        if (key.contains(":")) {
            Identifier location = Identifier.tryParse(key);
            if (location != null) {
                sound = new EntityFollowingSound(SoundEvent.createVariableRangeEvent(location), animator.getEntity());
            }
            else {
                sound = null;
            }
        }
        else {
            sound = animator.findOptionalAnimation(key)
                    .map(info -> new StreamingSound(ModSounds.CUSTOM, info, animator.getEntity())).orElse(null);
        }

        // The callback runs before the null check, so it also receives null when parsing or the
        // animation lookup fails.
        if (created != null) {
            created.accept(sound);
        }

        if (sound == null) return false;

        // With stopPrevious the new sound takes the slot and any running old one is halted;
        // otherwise it is stored only if the slot is empty or stopped, and a running previous
        // sound makes play return false.
        if (uuidFrom != 0) {
            if (stopPrevious) {
                StoppableTask previous = activeSounds.put(uuidFrom, sound);
                if (previous != null && !previous.isStopped()) {
                    previous.halt();
                }
            }
            else {
                if (activeSounds.compute(uuidFrom, (c, previous) -> {
                    if (previous == null || previous.isStopped()) {
                        return sound;
                    }
                    return previous;
                }) != sound) {
                    return false;
                }
            }
        }
        else {
            unkeyedSounds.add(sound);
        }

        // Playback is queued on the client thread, so it may start after play returns true.
        Minecraft.getInstance().execute(() -> Minecraft.getInstance().getSoundManager().play(sound));

        return true;
    }

    public boolean stop(int uuidFrom) {
        // Unkeyed sounds can only be stopped through stopAll.
        if (uuidFrom == 0) return false;

        StoppableTask sound = activeSounds.remove(uuidFrom);
        if (sound != null) {
            sound.halt();
            return true;
        }

        return false;
    }

    public void stopAll() {
        // halt is called even on sounds that have already stopped.
        activeSounds.values().forEach(StoppableTask::halt);
        for (StoppableTask unkeyedSound : unkeyedSounds) {
            unkeyedSound.halt();
        }

        activeSounds.clear();
        unkeyedSounds.clear();
    }

    public void removeStopped() {
        var it = activeSounds.int2ReferenceEntrySet().fastIterator();
        while (it.hasNext()) {
            if (it.next().getValue().isStopped()) {
                it.remove();
            }
        }

        unkeyedSounds.removeIf(StoppableTask::isStopped);
    }
}
