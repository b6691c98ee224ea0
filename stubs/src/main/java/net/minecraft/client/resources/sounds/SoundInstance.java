// Stand-in for the game's sound instance: attenuation kinds, the random source and the stream a sound plays.
package net.minecraft.client.resources.sounds;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.sounds.AudioStream;
import net.minecraft.client.sounds.SoundBufferLibrary;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    static RandomSource createUnseededRandom() {
        return RandomSource.create();
    }

    default CompletableFuture<AudioStream> getStream(SoundBufferLibrary loader, Sound sound, boolean looping) {
        return CompletableFuture.failedFuture(new UnsupportedOperationException("no sound files here"));
    }

    enum Attenuation {
        NONE,
        LINEAR
    }
}
