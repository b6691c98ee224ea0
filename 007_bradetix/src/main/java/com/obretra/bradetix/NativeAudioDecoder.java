/*
 * Wraps a native handle. setInput hands it a direct input buffer, readOutput fills a direct output
 * buffer and returns the native method's int, and reset and release pass the same handle to other
 * native methods.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import javax.sound.sampled.UnsupportedAudioFileException;

public class NativeAudioDecoder {

    private final long nativeHandle;

    private volatile ByteBuffer inputBuffer;

    public NativeAudioDecoder() {
        nativeHandle = O0OOoooOOOO0oo0o0OoO0oO0();

        // A zero handle is treated as a failed allocation.
        if (nativeHandle == 0) {
            throw new OutOfMemoryError();
        }
    }

    public void setInput(ByteBuffer inputBuffer) throws UnsupportedAudioFileException {
        if (!inputBuffer.isDirect()) {
            throw new IllegalArgumentException("input is not direct buffer");
        }

        // slice gives the native side only the bytes from position to limit. A false result
        // rejects the input and leaves the previous inputBuffer in place.
        if (!ooO0000oO0o0o0o000Oooo0O(nativeHandle, inputBuffer.slice())) {
            throw new UnsupportedAudioFileException();
        }

        // The field keeps a strong reference to the buffer until release clears it.
        this.inputBuffer = inputBuffer;
    }

    public int readOutput(ByteBuffer outputBuffer) {
        if (!outputBuffer.isDirect()) {
            throw new IllegalArgumentException("output is not direct buffer");
        }

        // Because of the slice, this code doesn't move outputBuffer's position.
        return O0ooOo00o00000OoOOoOOOoO(nativeHandle, outputBuffer.slice());
    }

    public void release() {
        ooO0000oO0o0o0o000Oooo0O(nativeHandle);

        inputBuffer = null;
    }

    public void reset() {
        O0ooOo00o00000OoOOoOOOoO(nativeHandle);
    }

    private static native long O0OOoooOOOO0oo0o0OoO0oO0();

    private static native boolean ooO0000oO0o0o0o000Oooo0O(long handle, ByteBuffer inputBuffer);

    private static native int O0ooOo00o00000OoOOoOOOoO(long handle, ByteBuffer outputBuffer);

    private static native void ooO0000oO0o0o0o000Oooo0O(long handle);

    private static native void O0ooOo00o00000OoOOoOOOoO(long handle);
}
