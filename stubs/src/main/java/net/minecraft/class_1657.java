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

    /** Sends the player a chat message (a player that is neither the server's nor the local one gets none). */
    public void method_43496(class_2561 message) {
    }

    public class_269 method_7327() {
        return method_37908().method_8428();
    }

    /** The player's experience level. */
    public int field_7520;
    private final class_1702 hungerManager = new class_1702();

    public class_1702 method_7344() {
        return hungerManager;
    }

    /** A player's standing eye height. */
    @Override
    public float method_5751() {
        return 1.62F;
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_7337() {
        return false;
    }
}
