// Stand-in for the First-person Model mod's API: the player handlers it is given; it draws nothing here.
package dev.tr7zw.firstperson.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1657;
import net.minecraft.class_243;

public final class FirstPersonAPI {
    private static final List<PlayerOffsetHandler> HANDLERS = new ArrayList<>();

    public static void registerPlayerHandler(PlayerOffsetHandler handler) {
        HANDLERS.add(handler);
    }

    public static boolean isRenderingPlayer() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    @FunctionalInterface
    public interface PlayerOffsetHandler {
        class_243 applyOffset(class_1657 player, float tickDelta, class_243 pivot, class_243 position);
    }
}
