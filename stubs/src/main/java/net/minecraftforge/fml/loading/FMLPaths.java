// Stand-in for Forge's paths: the game directory (the launcher's game folder) and its config folder.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private static Path gameDirectory = Path.of(".");
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return gameDirectory.resolve(relative);
    }

    /** Set by the loader to the game's folder. */
    public static void setGameDirectory(Path directory) {
        gameDirectory = directory;
    }
}
