// Stand-in for the game's window: its refresh rate.
package com.mojang.blaze3d.platform;

public class Window {
    private int refreshRate = 60;

    public int getRefreshRate() {
        return refreshRate;
    }
}
