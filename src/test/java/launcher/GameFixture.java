package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import net.neoforged.api.distmarker.Dist;

/**
 * The game as the launcher starts it, once per test JVM (the game's state is global, as in the game; each test class
 * runs in a JVM of its own): the "neoforge" run unless the class starts another with {@link #game(String)}.
 */
public final class GameFixture {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static Launcher game;
    private static Path gameDirectory;
    private static String startOutput;
    private static Consumer<Path> files = directory -> {};

    private GameFixture() {}

    public static synchronized Launcher game() {
        return game == null ? game("neoforge") : game;
    }

    /** Starts the named run (see Launcher.RUNS) if no game runs yet; a JVM holds one run. */
    public static synchronized Launcher game(String run) {
        if (game == null) {
            try {
                gameDirectory = Files.createTempDirectory("game");
                files.accept(gameDirectory);
                game = new Launcher(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8), run, Dist.CLIENT);
                game.start(gameDirectory);
                startOutput = OUTPUT.toString(StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (!game.run().name().equals(run)) throw new IllegalStateException("This JVM runs " + game.run().name() + ", not " + run);
        return game;
    }

    /** Starts the named run as game(run) does, once files has put a player's files in its game directory. */
    public static synchronized Launcher game(String run, Consumer<Path> files) {
        GameFixture.files = files;
        return game(run);
    }

    public static Path gameDirectory() {
        game();
        return gameDirectory;
    }

    /** What the game printed while it started. */
    public static synchronized String startOutput() {
        game();
        return startOutput;
    }

    /** Runs console lines and returns what the game printed for them. */
    public static synchronized String run(String... lines) {
        game();
        OUTPUT.reset();
        for (String line : lines) game.handle(line);
        return OUTPUT.toString(StandardCharsets.UTF_8);
    }
}
