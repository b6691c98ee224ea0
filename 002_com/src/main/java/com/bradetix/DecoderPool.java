package com.bradetix;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Native audio decoders for reuse: a released decoder is reset and handed out again.
 */
public final class DecoderPool {
    private static final ConcurrentLinkedQueue<NativeAudioDecoder> POOL = new ConcurrentLinkedQueue<>();

    private DecoderPool() {
    }

    public static NativeAudioDecoder acquire() {
        NativeAudioDecoder decoder = POOL.poll();
        return decoder != null ? decoder : new NativeAudioDecoder();
    }

    public static void release(NativeAudioDecoder decoder) {
        decoder.reset();
        POOL.add(decoder);
    }
}
