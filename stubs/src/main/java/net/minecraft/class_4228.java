// Stand-in for Minecraft's resource input stream (ResourceTexture's stream holder), in intermediary names (the Fabric parts).
package net.minecraft;

public class class_4228 {
    private final java.io.InputStream input;

    public class_4228(java.io.InputStream input) {
        this.input = input;
    }
}
