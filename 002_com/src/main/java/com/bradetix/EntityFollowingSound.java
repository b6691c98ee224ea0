/*
 * Player-category sound that follows an entity's position every tick and stops itself once the
 * entity is removed. Volume is recomputed each tick from a per-instance scale and the client
 * sound-volume setting read as a percentage, so setVolumeScale takes effect on the next tick. halt
 * stops the instance and also asks the sound manager to stop it on the client thread.
 */
package com.bradetix;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

public class EntityFollowingSound extends AbstractTickableSoundInstance implements StoppableTask {

    protected final Entity entity;
    protected float volumeScale = 1f;

    public EntityFollowingSound(SoundEvent soundEvent, Entity entity) {
        super(soundEvent, SoundSource.PLAYERS, SoundInstance.createUnseededRandom());
        this.entity = entity;
        // The position is copied at construction so playback starts at the entity before the first
        // tick runs.
        this.x = this.entity.getX();
        this.y = this.entity.getY();
        this.z = this.entity.getZ();
    }

    @Override
    public void tick() {
        // For example, a scale of 0.5 with a setting of 80 gives 0.5 * 80 / 100 = 0.4.
        this.volume = volumeScale * ClientConfig.soundVolume.get().floatValue() / 100.0F;
        if (this.entity.isRemoved()) {
            stop();
        } else {
            this.x = this.entity.getX();
            this.y = this.entity.getY();
            this.z = this.entity.getZ();
        }
    }

    public void setVolumeScale(float volumeScale) {
        this.volumeScale = volumeScale;
    }

    public void applyPitch(float pitch) {
        this.pitch = pitch;
    }

    /**
     * Turns off distance falloff and marks the position as listener-relative.
     */
    public void disableAttenuation() {
        this.attenuation = SoundInstance.Attenuation.NONE;
        this.relative = true;
    }

    @Override
    public void halt() {
        stop();
        // Scheduled through Minecraft.execute so the sound manager is used on the client main
        // thread.
        Minecraft.getInstance().execute(() -> Minecraft.getInstance().getSoundManager().stop(this));
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }
}
