// Stand-in for Minecraft's mouse handler: whether the game holds the mouse (no screen open).
package net.minecraft.client;

public class MouseHandler {
    private boolean grabbed = true;

    public boolean isMouseGrabbed() {
        return grabbed;
    }

    public void setGrabbed(boolean grabbed) {
        this.grabbed = grabbed;
    }
}
