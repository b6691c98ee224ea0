// Stand-in for Minecraft's skin provider (PlayerSkinProvider), in intermediary names (the Fabric parts): a player's
// skin textures are the default skin here (no skins are downloaded).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1071 {
    public class_8685 method_52862(GameProfile profile) {
        return new class_8685(class_2960.method_60656("textures/entity/player/wide/steve.png"), null);
    }
}
