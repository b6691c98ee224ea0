package com.obretra.bradetix;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * Animation state of a player drawn with a model pack's model: whether the player is the local
 * one, and the player's movement state (PlayerState) the animations read.
 */
public abstract class PlayerRenderState extends ActionEvent<Player> implements PlayerAnimationState {
    private final boolean local;
    private String customAnimation;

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
     * Plays the named custom animation, as the server asks.
     */
    public void setCustomName(String animationName) {
        this.customAnimation = animationName;
    }

    public void clearCustomName() {
        this.customAnimation = null;
    }

    /**
     * The custom animation the player plays, or null when none.
     */
    @Nullable
    public String getCustomName() {
        return this.customAnimation;
    }

    /**
     * The variables synced for this player's model, if any.
     */
    public VariableSource getSyncPacket() {
        return null;
    }
}
