/*
 * A sound instance tied to an entity whose PCM stream is opened lazily, on the client main thread,
 * when the sound engine asks for it. The opened stream is kept in a volatile field so isStopped
 * can see it once set and stop the sound after the stream closes.
 */
package com.obretra.bradetix;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.Sound;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

public class DeferredSoundStream extends EntitySoundInstance {
    private final AudioStreamSupplier source;
    private volatile PcmAudioStream stream;

    public DeferredSoundStream(SoundEvent getAsset, AudioStreamSupplier source, Entity owner) {
        super(getAsset, owner);
        this.source = source;
    }

    @Override
    public @NotNull CompletableFuture<AudioStream> getStream(@NotNull SoundBufferLibrary loader, @NotNull Sound sound, boolean looping) {
        CompletableFuture<AudioStream> future = new CompletableFuture<>();
        Minecraft.getInstance().execute(() -> {
            try {
                // Looping requests wrap the supplier in LoopingAudioStream; otherwise one stream
                // is opened. Any failure completes the future exceptionally instead of escaping
                // the task.
                PcmAudioStream audioStream = looping ? new LoopingAudioStream(source) : source.openStream();
                stream = audioStream;
                future.complete(audioStream);
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    @Override
    public boolean isStopped() {
        if (stream == null) {
            return super.isStopped();
        }
        // A closed stream stops the instance once and counts as stopped from then on.
        if (stream.isClosed()) {
            if (!super.isStopped()) {
                super.stopSafely();
            }
            return true;
        }
        return super.isStopped();
    }
}
