package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The game as the launcher starts it, once per test run (the game's state is global, as in the game). */
public final class GameFixture {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static Launcher game;
    private static Path gameDirectory;

    private GameFixture() {}

    public static synchronized Launcher game() {
        if (game == null) {
            try {
                gameDirectory = Files.createTempDirectory("game");
                game = new Launcher(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
                game.start(gameDirectory);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return game;
    }

    public static Path gameDirectory() {
        game();
        return gameDirectory;
    }

    /** Runs console lines and returns what the game printed for them. */
    public static synchronized String run(String... lines) {
        game();
        OUTPUT.reset();
        for (String line : lines) game.handle(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }
}
