/*
 * Drives rendering of a private fake client player that gets a random profile, on top of
 * AbstractParrotRenderer. Before each render task the fake player is re-bound to the client's
 * current level, and no task is made while no level exists. Animation runs only after
 * setRenderEnabled(true). reset clears the preview song metadata and switches animation off before
 * the superclass reset. Loaded states are always TextureState instances built with fixed
 * arguments.
 */
package com.bradetix;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public final class PreviewPlayerRenderer extends AbstractParrotRenderer implements OverrideModel {
    private final SongInfo previewState = new SongInfo();
    private boolean renderEnabled;

    public PreviewPlayerRenderer() {
        super(new FakePlayer(), false, false);
    }

    @Override
    protected boolean shouldPrecompute(RenderContext context) {
        return false;
    }

    @Override
    protected void fillRenderCache(EntityRenderState per, RenderContext context, RenderInstanceData rt) {
        // The name tag is nulled before delegating, so unless the superclass sets it again no name
        // tag is carried in the render state.
        per.nameTag = null;
        super.fillRenderCache(per, context, rt);
    }

    /**
     * Matches by type alone, so any player created by this renderer counts regardless of its
     * profile name.
     */
    public static boolean isPreviewPlayer(Player entity) {
        return entity instanceof FakePlayer;
    }

    private static class FakePlayer extends AbstractClientPlayer {
        public FakePlayer() {
            super(Minecraft.getInstance().level, createFakeProfile());
        }

        private static GameProfile createFakeProfile() {
            UUID uuid = UUID.randomUUID();
            // The name is a fixed prefix plus the UUID with dashes turned into underscores. A
            // 36-character UUID gives a 40-character name that is unique per fake player.
            return new GameProfile(uuid, "ysm_" + uuid.toString().replace('-', '_'));
        }

        @Override
        public boolean isSpectator() {
            return false;
        }

        @Override
        public boolean isCreative() {
            return false;
        }

        /**
         * Re-points the player at the current client level, returning false when none is loaded so
         * callers can skip work.
         */
        public boolean refreshLevel() {
            ClientLevel level = Minecraft.getInstance().level;
            if (level != null) {
                this.setLevel(level);
                return true;
            }
            return false;
        }
    }

    @Override
    public PlayerStateSync getRenderer(ModelLoader2<?> entity) {
        // The entity argument is ignored; the held item state is cast to PlayerStateSync.
        return (PlayerStateSync) getHeldItemState();
    }

    @Override
    public void setRenderEnabled(boolean enabled) {
        this.renderEnabled = enabled;
    }

    @Override
    public void reset() {
        previewState.setVersion("");
        previewState.setTitle("");
        previewState.setAuthor("");
        // After a reset the renderer stays unanimated until setRenderEnabled(true) is called
        // again.
        this.renderEnabled = false;
        super.reset();
    }

    /**
     * This, isMarkedHidden and canRender return constants, so these checks never look at the fake
     * player's actual level or visibility.
     */
    @Override
    public boolean isInSameLevel() {
        return true;
    }

    @Override
    protected boolean isAnimationEnabled() {
        return renderEnabled;
    }

    @Override
    public int computeLodLevel() {
        return ModelUtils.getDefaultLodLevel();
    }

    @Override
    public boolean isMarkedHidden() {
        return true;
    }

    @Override
    public LazyValue createRenderTask(EntityRenderState per, RenderContext context) {
        // The client level can change or disappear after construction, so it is re-read for every
        // task. With no level, EMPTY is returned and the superclass is never called.
        if (entity instanceof FakePlayer player) {
            if (!player.refreshLevel()) {
                return LazyValue.EMPTY;
            }
        }

        return super.createRenderTask(per, context);
    }

    @Override
    public boolean canRender(RenderContext context) {
        return true;
    }

    @NotNull
    @Override
    public SongInfo getPreviewState() {
        return previewState;
    }

    @Override
    public MessageSink getRenderOverride() {
        return null;
    }

    @NotNull
    protected AvatarItemLayer<Player>.@NotNull TextureState createAnimator(ModelResourceBundle bundle, boolean disableAnimLayer) {
        // createLoadedState routes here, so every loaded state is a TextureState with the flags
        // false and true and the number 300. The bundle and disableAnimLayer pass straight
        // through.
        return new TextureState(bundle, disableAnimLayer, false, true, 300);
    }

    @Override
    @NotNull
    protected LoadedState createLoadedState(ModelResourceBundle bundle, boolean disableAnimLayer) {
        return createAnimator(bundle, disableAnimLayer);
    }
}
