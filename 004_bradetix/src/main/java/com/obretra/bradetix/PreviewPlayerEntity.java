package com.obretra.bradetix;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_742;

import org.jetbrains.annotations.NotNull;

public final class PreviewPlayerEntity extends AbstractPlayerAnimator implements FabricModelStateHolder {

    private final AnimationContainer animationContainer = new AnimationContainer();

    /**
     * Starts false, so the preview does not look at its target until setEnabled(true) is called.
     */
    private boolean visible2;

    public PreviewPlayerEntity() {
        super(new FakePlayer(), false, false);
    }

    @Override
    @NotNull
    public AnimationContainer getModelInfo() {
        return this.animationContainer;
    }

    @Override
    public EntityAnimator getAnimationHandler() {
        return this.entityAnimator;
    }

    @Override
    public void setEnabled(boolean enable) {
        this.visible2 = enable;
    }

    @Override
    public boolean isPlayerViewingEntity() {
        return true;
    }

    @Override
    protected boolean shouldLookAtTarget() {
        return visible2;
    }

    @Override
    public boolean hasCustomHead() {
        return true;
    }

    @Override
    public FabricAnimationState<?> buildRenderState(float f) {
        // The constructor reads the client level only once, and it may be null then. Re-attaching
        // on every render picks up the level that is current now.
        if (this.entity instanceof FakePlayer fakePlayer) {
            if (!fakePlayer.spawnInWorld()) {
                return null;
            }
        }
        return super.buildRenderState(f);
    }

    public static boolean isFakePlayer(class_1657 player) {
        return player instanceof FakePlayer;
    }

    @Override
    protected boolean isBodyTurnable() {
        return true;
    }

    @Override
    public AnimationConfig getSkinOverride() {
        return null;
    }

    @NotNull
    protected AbstractCustomModelLayer<class_1657>.@NotNull TextureState createPlayerTracker(ModelContext2 skinInfo, boolean isCompressed) {
        // Every preview passes the same fixed flags and the value 300. Only the caller's skin info
        // and compression flag vary.
        return new TextureState(skinInfo, isCompressed, false, true, 300);
    }

    @Override
    @NotNull
    protected AbstractModelEntityRenderer.LoadResult createLoadResult(ModelContext2 skinInfo, boolean isCompressed) {
        return createPlayerTracker(skinInfo, isCompressed);
    }

    private static class FakePlayer extends class_742 {
        public FakePlayer() {
            super(class_310.method_1551().field_1687, createRandomProfile());
        }

        private static GameProfile createRandomProfile() {
            // Each fake player gets a fresh random UUID, and its name is built from that UUID with
            // dashes swapped for underscores, so every preview has a distinct profile.
            UUID uuid = UUID.randomUUID();
            return new GameProfile(uuid, "ysm_" + uuid.toString().replace('-', '_'));
        }

        @Override
        public boolean method_7325() {
            return false;
        }

        @Override
        public boolean method_7337() {
            return false;
        }

        public boolean spawnInWorld() {
            class_638 clientLevel = class_310.method_1551().field_1687;
            if (clientLevel != null) {
                method_51502(clientLevel);
                return true;
            }
            return false;
        }
    }
}
