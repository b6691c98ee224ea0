// Stand-in for Minecraft's player (PlayerEntity), in intermediary names (the Fabric parts): game profile, abilities
// and the messages it is sent.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1656 abilities = new class_1656();

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.getId());
    }

    public GameProfile method_7334() {
        return profile;
    }

    public class_1656 method_31549() {
        return abilities;
    }

    /** Sends the player a chat message. */
    public abstract void method_43496(class_2561 message);
}
