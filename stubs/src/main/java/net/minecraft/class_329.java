// Stand-in for Minecraft's in-game HUD (InGameHud), in intermediary names (the Fabric parts): its chat and its
// debug HUD; drawing it draws nothing of its own here.
package net.minecraft;

public class class_329 {
    private final class_338 chat = new class_338();
    private final class_340 debugHud = new class_340();

    class_329(class_310 client) {
    }

    public class_338 method_1743() {
        return chat;
    }

    public class_340 method_53531() {
        return debugHud;
    }
}
