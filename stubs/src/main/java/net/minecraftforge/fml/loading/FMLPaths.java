// Stand-in for Forge's paths: the game directory (set by the launcher) and the config directory in it.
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

    public static void setGameDirectory(Path directory) {
        gameDirectory = directory;
    }
}
