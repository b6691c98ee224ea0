// Stand-in for the local player under its Forge 1.16 (MCP) name: its messages go to the game's chat.
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.network.chat.Component;
import net.minecraft.util.text.ITextComponent;

public class ClientPlayerEntity extends AbstractClientPlayerEntity {
    public ClientPlayerEntity(ClientWorld world, GameProfile profile) {
        super(world, profile);
    }

    @Override
    public void func_145747_a(ITextComponent message, UUID sender) {
        Minecraft.getInstance().gui.getChat().addMessage(Component.literal(message.getString()));
    }
}
