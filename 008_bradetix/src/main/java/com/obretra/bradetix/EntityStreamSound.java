/*
 * Plays an entity-bound sound whose audio comes from an AudioStreamSupplier. The stream is opened
 * on the client executor, and once it reports ready the base sound is started if it has not
 * already started.
 */
package com.obretra.bradetix;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_4234;
import net.minecraft.class_4237;

public class EntityStreamSound extends BaseEntitySound {
    private final AudioStreamSupplier source;
    /**
     * Volatile because it is written inside the executor task and read by method_4793, possibly on
     * another thread.
     */
    private volatile AudioSource stream;

    public EntityStreamSound(class_3414 soundEvent, AudioStreamSupplier source, class_1297 entity) {
        super(soundEvent, entity);
        this.source = source;
    }

    public CompletableFuture<class_4234> getAudioStream(class_4237 soundManager, class_2960 location, boolean looping) {
        CompletableFuture future = new CompletableFuture();
        class_310.method_1551().execute(() -> {
            try {
                // Looping sounds wrap the supplier in CachedAudioStream, while other sounds open
                // one stream. Any throwable fails the future instead of escaping the task.
                AudioSource stream = looping ? new CachedAudioStream(this.source) : this.source.openStream();
                this.stream = stream;
                future.complete(stream);
            } catch (Throwable e) {
                future.completeExceptionally(e);
            }
        });
        return future;
    }

    @Override
    public boolean method_4793() {
        if (this.stream == null) {
            return super.method_4793();
        }
        if (this.stream.isReady()) {
            if (!super.method_4793()) {
                super.start();
            }
            return true;
        }
        return super.method_4793();
    }
}
