// Stand-in for Minecraft's Ogg audio stream (OggAudioStream), in intermediary names (the Fabric parts): it holds the
// stream of a sound's bytes and decodes nothing (sound output does nothing).
package net.minecraft;

public class class_4228 implements class_4234 {
    private final java.io.InputStream input;

    public class_4228(java.io.InputStream input) {
        this.input = input;
    }

    @Override
    public void close() throws java.io.IOException {
        input.close();
    }
}
