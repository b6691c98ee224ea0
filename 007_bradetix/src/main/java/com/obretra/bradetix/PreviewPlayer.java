/*
 * Provides a render state for a preview model that is backed by a fake client player rather than a
 * real entity in the world. The model info's animation path, model name and texture path live in
 * one object that reset clears. A visibility flag gates ticking. Before each render,
 * computeRenderState re-attaches the fake player to the current client level and yields null while
 * none exists. Animation is always locked, the entity always counts as valid, and there is no
 * debug output.
 */
package com.obretra.bradetix;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public final class PreviewPlayer extends PlayerRenderState implements ModelStateHolder {

    private final ModelInfo2 modelInfo = new ModelInfo2();

    private boolean visible;

    public PreviewPlayer() {
        super(new FakeClientPlayer(), false, false);
    }

    @Override
    public void reset() {
        // All three model info paths are emptied and the preview is hidden before the parent reset
        // runs, so a reused instance starts with no model and does not tick until it is shown
        // again.
        this.modelInfo.setAnimationPath("");
        this.modelInfo.setModelName("");
        this.modelInfo.setTexturePath("");
        this.visible = false;

        super.reset();
    }

    @Override
    @NotNull
    public ModelInfo2 getState() {
        return this.modelInfo;
    }

    @Override
    public TimedEffectMap getEventTracker() {
        return this.eventTracker;
    }

    @Override
    public void setVisible(boolean value) {
        this.visible = value;
    }

    @Override
    public boolean isEntityValid() {
        return true;
    }

    @Override
    protected boolean isTickingEnabled() {
        // Ticking follows the visibility flag, so setVisible(false) stops ticking while the
        // instance stays usable.
        return this.visible;
    }

    @Override
    public int computeLodLevel() {
        // The level of detail comes from the global refresh rate, not from this instance's own
        // state.
        return ClientTickHandler.getRefreshRate();
    }

    @Override
    public boolean isAnimationLocked() {
        return true;
    }

    @Override
    public ModelDisplayConfig<?> computeRenderState(float partialTick, boolean forceUpdate) {
        // Nothing to render until the fake player can be attached to a client level
        if (this.entity instanceof FakeClientPlayer player && !player.updateLevel()) {
            return null;
        }
        return super.computeRenderState(partialTick, forceUpdate);
    }

    public String getTextureName() {
        return this.modelInfo.getTexturePath();
    }

    public static boolean isFakePlayer(Player player) {
        return player instanceof FakeClientPlayer;
    }

    @Override
    protected boolean onRenderTick(ModelDisplayConfig<?> config) {
        return true;
    }

    @Override
    public DebugOutput getDebugOutput() {
        return null;
    }

    @NotNull
    protected ActionEvent<Player>.@NotNull Delegate createTrackerState(ModelData data, boolean forceUpdate) {
        // createRequest routes every request through here: the caller's data and forceUpdate flag
        // pass through, and the other arguments stay fixed.
        return new Delegate(data, forceUpdate, false, true, 300);
    }

    @Override
    @NotNull
    protected PendingRequest createRequest(ModelData data, boolean forceUpdate) {
        return createTrackerState(data, forceUpdate);
    }

    private static class FakeClientPlayer extends AbstractClientPlayer {

        public FakeClientPlayer() {
            // The current client level is captured at construction and can be null if no world is
            // loaded; updateLevel replaces it later.
            super(Minecraft.getInstance().level, createProfile());
        }

        private static GameProfile createProfile() {
            UUID id = UUID.randomUUID();
            // Each instance gets a fresh random UUID, so two previews never share a profile. The
            // name is the prefix followed by that UUID with dashes turned into underscores, for
            // example "ysm_0a1b_..." from "0a1b-...".
            return new GameProfile(id, "ysm_" + id.toString().replace('-', '_'));
        }

        @Override
        public boolean isSpectator() {
            return false;
        }

        @Override
        public boolean isCreative() {
            return false;
        }

        public boolean updateLevel() {
            // The level is read again on each call, so a change or unload of the client world is
            // picked up on the next render.
            ClientLevel level = Minecraft.getInstance().level;
            if (level != null) {
                setLevel(level);
                return true;
            }
            return false;
        }
    }
}
