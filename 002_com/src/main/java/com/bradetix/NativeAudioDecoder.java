package com.bradetix;

import java.nio.ByteBuffer;

import javax.sound.sampled.UnsupportedAudioFileException;

public class NativeAudioDecoder {
  /**
   * Native state pointer
   */
  private final long handle;

  /**
   * Strong reference to the current input buffer while the native side uses it.
   */
  @SuppressWarnings("unused") private volatile ByteBuffer inputBuffer;

  public NativeAudioDecoder() {
    this.handle = oo000Oo000o0Ooooooo00oOo();
    // A zero handle means the native state could not be created.
    if (this.handle == 0L) {
      throw new OutOfMemoryError();
    }
  }

  public void setInput(ByteBuffer input) throws UnsupportedAudioFileException {
    // Native code can only address the memory of direct buffers.
    if (!input.isDirect()) {
      throw new IllegalArgumentException("input is not direct buffer");
    }

    // slice() passes a view from the current position, leaving the caller's position untouched.
    // The buffer is kept only if the native side accepts it.
    if (!OO0OoO00ooOOo0o00O000OoO(handle, input.slice())) {
      throw new UnsupportedAudioFileException();
    }
    this.inputBuffer = input;
  }

  /**
   * Decodes into the given direct buffer.
   *
   * @param output output buffer
   * @return the status reported by the native decoder
   */
  public int fillOutput(ByteBuffer output) {
    if (!output.isDirect()) {
      throw new IllegalArgumentException("output is not direct buffer");
    }

    // The output position is not advanced; the caller must interpret the returned status.
    return O0oo00O0OoooOOOO00ooO000(handle, output.slice());
  }

  public void dispose() {
    OO0OoO00ooOOo0o00O000OoO(handle);
    // Dropping the reference lets the input buffer be collected once the native state is released.
    this.inputBuffer = null;
  }

  public void reset() {
    O0oo00O0OoooOOOO00ooO000(handle);
  }

  // native api
  private static native long oo000Oo000o0Ooooooo00oOo();

  private static native boolean OO0OoO00ooOOo0o00O000OoO(long handle, ByteBuffer input);

  private static native int O0oo00O0OoooOOOO00ooO000(long handle, ByteBuffer output);

  private static native void OO0OoO00ooOOo0o00O000OoO(long handle);

  private static native void O0oo00O0OoooOOOO00ooO000(long handle);
}
