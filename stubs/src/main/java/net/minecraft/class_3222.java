// Stand-in for Minecraft's server-side player (ServerPlayerEntity), in intermediary names (the Fabric parts): its
// network handler; chat it is sent goes to its client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    public class_3244 field_13987;

    public class_3222(class_3218 world, GameProfile profile) {
        super(world, profile);
    }

    @Override
    public void method_43496(class_2561 message) {
        field_13987.method_14364(new class_7439(message));
    }
}
