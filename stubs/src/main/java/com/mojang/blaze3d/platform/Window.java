// Stand-in for the game's window: its refresh rate, framebuffer height and GUI scale.
package com.mojang.blaze3d.platform;

public class Window {
    private int refreshRate = 60;
    private int height = 480;
    private double guiScale = 2.0;

    public int getHeight() {
        return height;
    }

    public double getGuiScale() {
        return guiScale;
    }

    public int getRefreshRate() {
        return refreshRate;
    }

    // SRG names (Forge 1.19): getGuiScale, getHeight
    public double m_85449_() {
        return getGuiScale();
    }

    public int m_85442_() {
        return getHeight();
    }
}
