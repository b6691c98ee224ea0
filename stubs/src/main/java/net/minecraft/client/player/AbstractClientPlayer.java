// Stand-in for Minecraft's client-side player.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.bettercombat.client.animation.AttackAnimationSubStack;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class AbstractClientPlayer extends Player implements net.minecraft.client.entity.ClientAvatarEntity {
    /** Better Combat's attack layer, which its mixin adds to the client player (read by reflection). */
    public AttackAnimationSubStack attackAnimation = new AttackAnimationSubStack();

    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public AbstractClientPlayer(Level level, String name) {
        super(level, name);
    }

    public net.minecraft.client.resources.PlayerSkin getSkin() {
        return net.minecraft.client.Minecraft.getInstance().getSkinManager().getInsecureSkin(getGameProfile());
    }

    // SRG names (Forge 1.20): isCapeLoaded, getCloakTextureLocation, isElytraLoaded, getElytraTextureLocation (the
    // skins here have no cape or elytra texture)
    public boolean m_108555_() {
        return false;
    }

    public net.minecraft.resources.ResourceLocation m_108561_() {
        return null;
    }

    public boolean m_108562_() {
        return false;
    }

    public net.minecraft.resources.ResourceLocation m_108563_() {
        return null;
    }
}
