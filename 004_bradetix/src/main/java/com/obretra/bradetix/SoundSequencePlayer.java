/*
 * Plays a time-ordered list of sound cues as an animation time moves forward. A cursor marks the
 * next unplayed cue. Played instances are kept so they can be stopped together. Identifiers
 * containing ":" name a registered sound event, and any other identifier is looked up in the
 * renderer's bundled sound data.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public class SoundSequencePlayer {

    private final List<TimedValue<String>> sounds;
    private final ReferenceArrayList<VolumeAware> activeSounds;
    /**
     * Index of the first cue not yet passed. It only moves backward through reset.
     */
    private int cursor = 0;

    public SoundSequencePlayer(List<TimedValue<String>> sounds) {
        this.sounds = sounds;
        activeSounds = new ReferenceArrayList<>();
    }

    /**
     * This assumes the cues are sorted by ascending time. For cues at 0.0, 0.5 and 1.2, a call
     * with time 0.6 passes the first two and stops with cursor 2, and a later call with 1.2 passes
     * the third.
     */
    public void update(AbstractEntityModelRenderer<?> renderer, float time, boolean isVanillaSound) {
        while (!isFinished()) {
            TimedValue<String> timedSound = sounds.get(cursor);
            if (timedSound.getTime() > time) {
                break;
            }
            cursor++;
            // With isVanillaSound false, cues are still passed but not played, so they stay
            // skipped until reset.
            if (isVanillaSound) {
                playSound(renderer, timedSound);
            }
        }
    }

    private void playSound(AbstractEntityModelRenderer<?> renderer, TimedValue<String> timedSound) {
        String soundIdentifier = timedSound.getValue();
        // A renderer with a custom head plays at the local player rather than at its own entity.
        // With no entity, the cue is dropped.
        class_1297 entity = renderer.hasCustomHead() ? class_310.method_1551().field_1724 : renderer.getEntity();
        if (entity == null) {
            return;
        }
        FabricEntitySoundInstance soundInstance;

        if (soundIdentifier.contains(":")) {
            class_3414 soundEvent = class_3414.method_47908(class_2960.method_60654(soundIdentifier));
            FabricEntitySoundInstance soundInstanceV = new FabricEntitySoundInstance(soundEvent, entity);
            activeSounds.add(soundInstanceV);
            soundInstance = soundInstanceV;
        } else {
            ByteDataSource soundData = renderer.getSoundData(soundIdentifier);
            // A missing bundled sound is reported through the skin override when one exists, and
            // is otherwise dropped silently.
            if (soundData == null) {
                AnimationConfig skinOverride = renderer.getSkinOverride();
                if (skinOverride != null) {
                    skinOverride.print("Sound not found: " + soundIdentifier);
                }
                return;
            }
            AsyncSoundInstance asyncSoundInstance = new AsyncSoundInstance(SoundRegistry.CUSTOM_SOUND, soundData, entity);
            activeSounds.add(asyncSoundInstance);
            soundInstance = asyncSoundInstance;
        }
        // Playback is queued on the client's executor rather than started from inside update.
        class_310.method_1551().execute(() -> class_310.method_1551().method_1483().method_4873(soundInstance));
    }

    public void reset() {
        // After reset, the next update replays every cue from the start.
        cursor = 0;
        stopAll();
    }

    public void stopAll() {
        if (!activeSounds.isEmpty()) {
            activeSounds.forEach(VolumeAware::stopSafely);
            activeSounds.clear();
        }
    }

    public boolean isFinished() {
        return cursor >= sounds.size();
    }
}
