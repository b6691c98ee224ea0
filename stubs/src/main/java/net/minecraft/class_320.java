// Stand-in for Minecraft's session (Session), in intermediary names (the Fabric parts): the player's game profile.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_320 {
    private final GameProfile profile;

    public class_320(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile method_1677() {
        return profile;
    }

    /** The player's UUID, null without a profile. */
    public java.util.UUID method_44717() {
        return profile == null ? null : profile.getId();
    }
}
