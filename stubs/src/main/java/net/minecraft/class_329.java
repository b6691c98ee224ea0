// Stand-in for Minecraft's in-game HUD (InGameHud), in intermediary names (the Fabric parts): its chat.
package net.minecraft;

public class class_329 {
    private final class_338 chat = new class_338();

    public class_338 method_1743() {
        return chat;
    }
}
