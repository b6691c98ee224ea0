// Stand-in for Minecraft's server-side player (ServerPlayerEntity), in intermediary names (the Fabric parts): its
// server, its network handler, and its permission level; chat it is sent goes to its client.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    public class_3244 field_13987;
    private int permissionLevel;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    @Override
    public void method_43496(class_2561 message) {
        if (field_13987 != null) field_13987.method_14364(new class_7439(message));
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    /** The player's permission level (the launcher's single-player world with cheats: 4). */
    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    /** The player's own command source (its permission level, replies in its chat). */
    public class_2168 method_5671() {
        return class_2168.of(this, permissionLevel);
    }
}
