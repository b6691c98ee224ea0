// Stand-in for Minecraft's local player (ClientPlayerEntity), in intermediary names (the Fabric parts): its network
// handler; messages it is sent go to the chat HUD.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    private final class_310 client;
    public final class_634 field_3944;

    public class_746(class_310 client, class_638 world, GameProfile profile, class_634 networkHandler) {
        super(world, profile);
        this.client = client;
        this.field_3944 = networkHandler;
    }

    @Override
    public void method_43496(class_2561 message) {
        client.field_1705.method_1743().method_1812(message);
    }
}
