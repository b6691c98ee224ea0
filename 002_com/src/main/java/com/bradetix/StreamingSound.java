/*
 * A sound that follows an entity and opens its audio on demand from an AudioStreamOpener.
 * getStream opens the stream on the client thread and returns it through a future. It also stores
 * the stream so that isStopped can detect when playback has run out and halt the sound.
 */
package com.bradetix;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class StreamingSound extends EntityFollowingSound {
    private final AudioStreamOpener resource;
    // Set once the stream has been opened on the client thread; null until then,
    // in which case isStopped() falls back to the parent's check.
    private volatile PacketAudioStream stream;

    public StreamingSound(SoundEvent event, AudioStreamOpener resource, Entity entity) {
        super(event, entity);
        this.resource = resource;
    }

    @NotNull
    public CompletableFuture<AudioStream> getStream(@NotNull SoundBufferLibrary loader, @NotNull Sound sound, boolean looping) {
        CompletableFuture<AudioStream> future = new CompletableFuture<>();
        // Opening runs later on the client's main thread, so the future completes after this
        // method returns. A failure while opening completes the future exceptionally instead of
        // being lost.
        Minecraft.getInstance().execute(() -> {
            try {
                // Looping sounds wrap the opener in a ReopeningAudioStream; one-shot sounds open a
                // single stream directly.
                PacketAudioStream playing = looping ? new ReopeningAudioStream(resource) : resource.openStream();
                stream = playing;
                future.complete(playing);
            } catch (Throwable throwable) {
                future.completeExceptionally(throwable);
            }
        });
        return future;
    }

    @Override
    public boolean isStopped() {
        if (stream == null) {
            return super.isStopped();
        } else if (stream.isFinished()) {
            if (!super.isStopped()) {
                super.halt();
            }
            return true;
        } else {
            return super.isStopped();
        }
    }
}
