// Stand-in for Minecraft's player (PlayerEntity), in intermediary names (the Fabric parts): its game profile and the
// chat messages it is sent.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
    }

    public GameProfile method_7334() {
        return profile;
    }

    /** Sends the player a chat message. */
    public abstract void method_43496(class_2561 message);
}
