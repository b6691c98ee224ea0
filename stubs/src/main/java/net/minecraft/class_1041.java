// Stand-in for Minecraft's window (Window), in intermediary names (the Fabric parts): its handle and its scaled
// size (480 x 240).
package net.minecraft;

public class class_1041 {
    private final long handle = 1L;

    public long method_4490() {
        return handle;
    }

    public int method_4486() {
        return 480;
    }

    public int method_4502() {
        return 240;
    }

    /** The GUI scale: the scaled size is the window's. */
    public double method_4495() {
        return 1.0;
    }

    /** The framebuffer height. */
    public int method_4506() {
        return 240;
    }

    /** The refresh rate of the display. */
    public int method_22092() {
        return 60;
    }
}
