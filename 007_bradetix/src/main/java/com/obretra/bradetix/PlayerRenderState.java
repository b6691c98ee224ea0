package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Animation state of a player drawn with a model pack's model: whether the player is the local
 * one, and the player's movement state (PlayerState) the animations read.
 */
public abstract class PlayerRenderState extends ActionEvent<Player> implements PlayerAnimationState {
    private final boolean local;

    protected PlayerRenderState(Player player, boolean local, boolean track) {
        super(player, track);
        this.local = local;
    }

    public Player getPlayer() {
        return this.entity;
    }

    public boolean isLocal() {
        return this.local;
    }

    /**
     * Whether the player aims a bow, crossbow or trident.
     */
    public boolean isAiming() {
        return this.entity.isUsingItem();
    }

    protected PlayerState createPlayerState(Player player) {
        return new PlayerState(player, player instanceof LocalPlayer);
    }

    @Override
    protected EntityMotionTracker<Player> createWalkState(Player player) {
        return createPlayerState(player);
    }

    public EntityMotionTracker<Player> getSharedState() {
        return getWalkState();
    }

    public EntityMotionTracker<Player> getSharedStateDelegate() {
        return getWalkState();
    }

    /**
     * Draws the player with the named model, as the server asks.
     */
    public void setCustomName(String modelName) {
        setAnimation(modelName);
    }

    public void clearCustomName() {
        setAnimation("default");
    }

    /**
     * The variables synced for this player's model, if any.
     */
    public VariableSource getSyncPacket() {
        return null;
    }
}
