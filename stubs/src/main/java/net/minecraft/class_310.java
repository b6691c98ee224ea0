// Stand-in for Minecraft's client (MinecraftClient), in intermediary names (the Fabric parts): the options, the
// text renderer, the HUD with its chat, the open screen, the local player and world, the connection to the server,
// the window, and tasks run at once on the calling (client) thread.
package net.minecraft;

public class class_310 {
    private static class_310 instance;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    public final class_329 field_1705 = new class_329(this);
    private final class_1041 window = new class_1041();
    private final class_9779 renderTickCounter = tickDelta -> 1.0F;
    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    private class_634 networkHandler;

    public class_310() {
        instance = this;
        this.field_1690 = new class_315();
        entityRenderDispatcher.field_4692 = field_1690;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** Joins a server: the client's end of the connection (the launcher). */
    public void setNetworkHandler(class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_60646() {
        return renderTickCounter;
    }

    public void method_20493(Runnable task) {
        task.run();
    }

    private final class_1144 soundManager = new class_1144();

    public class_1144 method_1483() {
        return soundManager;
    }

    private final class_1060 textureManager = new class_1060();
    private final class_1076 languageManager = new class_1076();
    private final class_1071 skinProvider = new class_1071();

    /** Runs a task on the client thread (the console thread here, so at once). */
    public void execute(Runnable task) {
        task.run();
    }

    /** Whether the HUD is shown (F1 not pressed). */
    public static boolean method_1498() {
        return true;
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    /** Whether the client runs its own server (a single-player world, as here). */
    public boolean method_1542() {
        return true;
    }

    /** The player's session: its game profile is the local player's. */
    public class_320 method_1548() {
        return new class_320(field_1724 != null ? field_1724.method_7334() : null);
    }

    /** The entity the camera follows: the local player. */
    public class_1297 method_1560() {
        return field_1724;
    }

    public class_1071 method_1582() {
        return skinProvider;
    }

    private final class_898 entityRenderDispatcher = new class_898();

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public final class_702 field_1713 = new class_702();

    /** Frames drawn in the last second: none are drawn here. */
    public int method_47599() {
        return 0;
    }
}
