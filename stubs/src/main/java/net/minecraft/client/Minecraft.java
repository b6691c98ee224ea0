// Stand-in for Minecraft's client: the options, the font, the game renderer (camera), the GUI size (480 x 240), the
// open screen, the sound manager, and tasks run at once on the calling (client) thread.
package net.minecraft.client;

import java.nio.file.Path;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static Minecraft instance;
    public final Options options;
    public final Font font = new Font();
    public final Path gameDirectory;
    public final GameRenderer gameRenderer = new GameRenderer();
    public Screen screen;
    private final SoundManager soundManager = new SoundManager();

    public Minecraft(Path gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.options = new Options(this, gameDirectory);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen next) {
        if (screen != null) screen.removed();
        screen = next;
        if (next != null) {
            next.added();
            next.init(this, getWindowGuiWidth(), getWindowGuiHeight());
        }
    }

    public int getWindowGuiWidth() {
        return 480;
    }

    public int getWindowGuiHeight() {
        return 240;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public void execute(Runnable task) {
        task.run();
    }
}
