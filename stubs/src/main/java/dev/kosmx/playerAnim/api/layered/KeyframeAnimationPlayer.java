// Stand-in for Player Animator's player of a keyframe animation: its data (with extra values such as "name") and whether it plays.
package dev.kosmx.playerAnim.api.layered;

import java.util.HashMap;
import java.util.Map;

public class KeyframeAnimationPlayer implements IAnimation {
    private final KeyframeAnimation data;
    private boolean active = true;

    public KeyframeAnimationPlayer(KeyframeAnimation data) {
        this.data = data;
    }

    public KeyframeAnimation getData() {
        return data;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public void stop() {
        active = false;
    }

    public static class KeyframeAnimation {
        public final Map<String, Object> extraData = new HashMap<>();
    }
}
