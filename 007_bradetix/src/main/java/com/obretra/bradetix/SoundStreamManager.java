package com.obretra.bradetix;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Pool of native decoders: streams take one and hand it back when closed. A decoder left unused in
 * the pool for a whole client tick is freed.
 */
public class SoundStreamManager {
    private static final Deque<NativeAudioDecoder> idle = new ArrayDeque<>();
    private static final Deque<NativeAudioDecoder> idleSinceLastTick = new ArrayDeque<>();

    public static synchronized NativeAudioDecoder acquire() {
        NativeAudioDecoder decoder = idle.pollLast();
        if (decoder == null) {
            decoder = idleSinceLastTick.pollLast();
        }
        return decoder != null ? decoder : new NativeAudioDecoder();
    }

    public static synchronized void release(NativeAudioDecoder decoder) {
        decoder.reset();
        idle.addLast(decoder);
    }

    public static synchronized void tick() {
        NativeAudioDecoder decoder;
        while ((decoder = idleSinceLastTick.pollFirst()) != null) {
            decoder.release();
        }
        idleSinceLastTick.addAll(idle);
        idle.clear();
    }
}
