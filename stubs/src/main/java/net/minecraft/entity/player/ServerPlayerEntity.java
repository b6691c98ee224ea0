// Stand-in for the server's player under its Forge 1.16 (MCP) names: its server, permission level and command source;
// messages reach the client's chat when it is the local player.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandSource;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    private final MinecraftServer server;
    private int permissionLevel;

    public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /** Whether it has at least this permission level. */
    public boolean func_211513_k(int level) {
        return permissionLevel >= level;
    }

    /** Its command source. */
    public CommandSource func_195051_bN() {
        return new CommandSource(server, this, permissionLevel);
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null && minecraft.field_71439_g != null && minecraft.field_71439_g.func_110124_au().equals(uuid)) {
            minecraft.gui.getChat().addMessage(Component.literal(message.getString()));
        }
    }
}
