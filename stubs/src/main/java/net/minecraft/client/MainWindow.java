// Stand-in for the game's window under its Forge 1.16 (MCP/SRG) name: the GUI scale and the framebuffer's height.
package net.minecraft.client;

public class MainWindow {
    /** The GUI scale. */
    public double func_198100_s() {
        return 1.0;
    }

    /** The framebuffer's height, in pixels. */
    public int func_198091_l() {
        return Minecraft.getInstance().getWindowGuiHeight();
    }
}
