/*
 * A tickable sound that follows an entity, placed at the entity's position when built and moved to
 * it on every tick. Each tick also recomputes the volume from a per-instance multiplier and the
 * configured sound volume percentage. The sound stops itself once the entity is removed.
 */
package com.obretra.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntitySoundInstance extends AbstractTickableSoundInstance implements VolumeAware {
    protected final Entity entity;
    protected float volumeMultiplier = 1.0f;

    public EntitySoundInstance(SoundEvent soundEvent, Entity entity) {
        super(soundEvent, SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
        this.entity = entity;
        this.x = this.entity.getX();
        this.y = this.entity.getY();
        this.z = this.entity.getZ();
    }

    public void tick() {
        // Volume is the multiplier times the config percentage scaled to 0..1. For example, 0.5 ×
        // 80 / 100 = 0.4. It is set before the removal check, so it updates even on the tick that
        // stops.
        this.volume = this.volumeMultiplier * ((Double) ConfigHolder2.soundVolume.get()).floatValue() / 100.0f;
        if (this.entity.isRemoved()) {
            stop();
            return;
        }
        this.x = this.entity.getX();
        this.y = this.entity.getY();
        this.z = this.entity.getZ();
    }

    public void setVolumeMultiplier(float volumeMultiplier) {
        this.volumeMultiplier = volumeMultiplier;
    }

    public void setPitch(float pitch) {
        this.pitch = pitch;
    }

    public void useGlobalAttenuation() {
        // Turning off distance falloff and marking the sound listener-relative keeps its loudness
        // independent of how far the entity is.
        this.attenuation = SoundInstance.Attenuation.NONE;
        this.relative = true;
    }

    @Override
    public void stopSafely() {
        stop();
        // stop() only flags the instance as done. The sound manager's own stop is queued on the
        // client thread through execute, so this can be called from other threads.
        Minecraft.getInstance().execute(() -> Minecraft.getInstance().getSoundManager().stop(this));
    }

    public void setLooping(boolean loop) {
        this.looping = loop;
    }
}
