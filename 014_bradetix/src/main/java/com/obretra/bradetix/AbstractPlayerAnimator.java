/*
 * Tracks which named animation a player should play, whether it is running and whether a new start
 * is pending, and feeds synced values into the animation. playAnimation sets that state,
 * clearTrigger consumes the start signal, and reset restores the defaults. readSync stores the
 * received "sync" list, and applySyncValues merges incoming values with it until clearSyncState
 * drops it.
 */
package com.obretra.bradetix;

import it.unimi.dsi.fastutil.floats.FloatArrayList;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractPlayerAnimator extends RenderStateHolder<Player> implements AnimationSource {

    protected final boolean firstPerson;

    protected boolean playing = false;

    protected String currentAnimation = "idle";

    protected boolean triggered = false;

    private List<SyncValue> syncList = null;

    public AbstractPlayerAnimator(Player sourceEntity, boolean firstPerson, boolean otherClients) {
        super(sourceEntity, otherClients);
        this.firstPerson = firstPerson;

        // Only a LocalPlayer source gets the extra local-player setup.
        if (sourceEntity instanceof LocalPlayer) {
            initLocalPlayer();
        }
    }

    @Override
    protected void updateAnimation() {
        // Hands the per-frame update to the runtime handler's updater, passing this animator.
        this.getRuntime().getHandler().getUpdater().accept(this);
    }

    @Override
    protected boolean isAnimationAllowed(ModelContext<?> context) {
        // Parsed as isFirstPerson() || (!firstPerson && shouldHideFirstPerson()): first-person
        // contexts always pass, and other contexts pass only for a non-first-person animator when
        // the config asks to hide first person.
        return context.isFirstPerson() || !this.firstPerson && ClientConfig.shouldHideFirstPerson();
    }

    @Override
    @Nullable
    public ValueMap getActiveAnimation() {
        return null;
    }

    public boolean isFirstPerson() {
        return this.firstPerson;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void readSync(SyncReader reader) {
        super.readSync(reader);
        this.syncList = (List<SyncValue>) reader.getData().getValues().get("sync");
    }

    @Override
    protected void clearSyncState() {
        super.clearSyncState();
        this.syncList = null;
    }

    @Override
    protected void reset() {
        super.reset();
        this.playing = false;
        this.currentAnimation = "idle";
        this.triggered = false;
    }

    public void playAnimation(String animationName) {
        // An unknown name leaves currentAnimation and triggered unchanged and only stops playback.
        if (getAnimation(animationName) != null) {
            this.currentAnimation = animationName;
            this.playing = true;
            this.triggered = true;
        } else {
            this.playing = false;
        }
    }

    public void clearTrigger() {
        this.triggered = false;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public boolean isTriggered() {
        return this.triggered;
    }

    public String getCurrentAnimation() {
        return this.currentAnimation;
    }

    public void stopPlaying() {
        this.playing = false;
    }

    @Override
    protected void applyAnimation(float escapedTick, boolean enable) {
        super.applyAnimation(escapedTick, enable);
        this.getController().apply(this.getActiveAnimation());
    }

    @Override
    protected void tickPlayback(float escapedTick, boolean enable) {
        super.tickPlayback(escapedTick, enable);
        // A first-person animator that is still playing stops once layer 3 goes idle, and
        // announces the stop with a SyncPacket when networking is enabled.
        if (this.firstPerson && enable && this.isPlaying() && this.getState(AnimationLayer.LAYER_3) == AnimationState.IDLE) {
            this.stopPlaying();
            if (NetworkRegistry.isEnabled()) {
                NetworkRegistry.sendPacket(SyncPacket.create());
            }
        }
    }

    public void applySyncValues(FloatArrayList values) {
        // Before readSync has stored a list, or after clearSyncState, incoming values are ignored.
        if (this.syncList != null) {
            var synced = SyncMerger.merge(this.syncList, values);
            this.applyValues(synced, true, false, null);
        }
    }
}
