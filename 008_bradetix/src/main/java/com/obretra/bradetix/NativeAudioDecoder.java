/*
 * Wraps a native decoder handle. The constructor allocates the handle, open passes in a direct
 * input buffer, read decodes into direct output buffers, and reset and close act on that same
 * handle. Calls after close still pass the same handle, since nothing here clears it.
 */
package com.obretra.bradetix;

import java.nio.ByteBuffer;

import javax.sound.sampled.UnsupportedAudioFileException;

public class NativeAudioDecoder {

    /**
     * Fixed at construction; a zero value from native allocation is rejected with
     * OutOfMemoryError.
     */
    private final long handle;

    /**
     * Set to the input buffer only after the native open succeeds, and set to null by close.
     */
    private volatile ByteBuffer buffer;

    public NativeAudioDecoder() {
        this.handle = o0OOoooO000O0O0oo0O0o00o();
        if (this.handle == 0L) {
            throw new OutOfMemoryError();
        }
    }

    public void open(ByteBuffer buffer) throws UnsupportedAudioFileException {
        if (!buffer.isDirect()) {
            throw new IllegalArgumentException("input is not direct buffer");
        }
        // slice passes a view starting at the buffer's current position, so position changes made
        // through the view do not move the caller's buffer.
        if (!OoOo0OooO0OOO0Oo00000o00(this.handle, buffer.slice())) {
            throw new UnsupportedAudioFileException();
        }
        this.buffer = buffer;
    }

    public int read(ByteBuffer buffer) {
        if (!buffer.isDirect()) {
            throw new IllegalArgumentException("output is not direct buffer");
        }
        // The int result comes straight from the native decode call.
        return OoooO000OO0OoO0o0o0ooooO(this.handle, buffer.slice());
    }

    public void close() {
        OoOo0OooO0OOO0Oo00000o00(this.handle);
        this.buffer = null;
    }

    public void reset() {
        OoooO000OO0OoO0o0o0ooooO(this.handle);
    }

    // creates the native decoder; returns 0 on allocation failure
    private static native long o0OOoooO000O0O0oo0O0o00o();

    // opens the input buffer
    private static native boolean OoOo0OooO0OOO0Oo00000o00(long handle, ByteBuffer buffer);

    // decodes into the output buffer
    private static native int OoooO000OO0OoO0o0o0ooooO(long handle, ByteBuffer buffer);

    // closes the decoder
    private static native void OoOo0OooO0OOO0Oo00000o00(long handle);

    // resets the decoder
    private static native void OoooO000OO0OoO0o0o0ooooO(long handle);

}
