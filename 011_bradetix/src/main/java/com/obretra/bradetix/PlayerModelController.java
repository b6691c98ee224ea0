package com.obretra.bradetix;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;

/**
 * Player model controller class.
 */
public class PlayerModelController extends AbstractModelController<AnimatedEntity, HeadPoseLayer> {
    /**
     * Dirty flag.
     */
    protected boolean dirty = false;

    /**
     * Current state key.
     */
    protected String currentState = "idle";

    /**
     * State change flag.
     */
    protected boolean stateChanged = false;

    /**
     * Constructor.
     *
     * @param player Player to animate.
     */
    public PlayerModelController(AbstractClientPlayer player, boolean mainHand, boolean renderFirstPerson) {
        super(new HeadPoseLayer(), new AnimatedEntity(player, renderFirstPerson), mainHand);

        // Debug output of the arrow follows the mode at construction time only; a later mode
        // change does not update it.
        ModelArrow.getInstance().setDebugEnabled(ModelMode.current != ModelMode.Type.NONE);

        // Only the local player starts from a reset state here; other players keep the field
        // defaults.
        if (player instanceof LocalPlayer) {
            resetState();
        }
    }

    @Override
    public AnimationLayer getDebugLayer() {
        // Null means no debug layer while the mode is NONE.
        return ModelMode.current == ModelMode.Type.NONE ? null : DebugOutput.INSTANCE;
    }

    @Override
    public boolean isRegistered() {
        String registryKey = animatedEntity.getRegistryKey();
        // A missing registry key counts as unregistered rather than being looked up.
        return registryKey != null && ClientSoundHandler.getEntries().containsKey(registryKey);
    }

    public String getTextureId() {
        return animatedEntity.getTextureId();
    }

    @Override
    public float getWidthScale() {
        return animatedEntity.getWidthScale();
    }

    @Override
    public float getHeightScale() {
        return animatedEntity.getHeightScale();
    }

    /**
     * Set model.
     *
     * @param modelId   Model name.
     * @param textureId Texture slot key.
     */
    public void setModel(String modelId, String textureId) {
        // Reset runs before the model id changes, so a state from the old model is not carried
        // over to the new one.
        resetState();
        animatedEntity.setModelId(modelId);
        setTexture(textureId);
    }

    /**
     * Set texture slot.
     *
     * @param textureId Texture slot key.
     */
    public void setTexture(String textureId) {
        animatedEntity.setTextureId(textureId);
    }

    /**
     * Set current animation state.
     *
     * @param state Animation state key.
     */
    public void setState(String state) {
        // A state is accepted only if the current model defines it. Otherwise currentState stays
        // as it was, dirty is cleared and stateChanged is left untouched.
        if (ClientSoundHandler.find(getModelId(), state).isPresent()) {
            this.currentState = state;
            this.dirty = true;
            this.stateChanged = true;
        } else {
            this.dirty = false;
        }
    }

    /**
     * Determine whether the status has changed.
     *
     * @return Change status.
     */
    public boolean isStateChanged() {
        return this.stateChanged;
    }

    /**
     * Clear the status change flag.
     */
    public void clearStateChanged() {
        this.stateChanged = false;
    }

    /**
     * Determine whether the resource is dirty.
     *
     * @return Is dirty.
     */
    public boolean isDirty() {
        return this.dirty;
    }

    /**
     * Get the current state key.
     *
     * @return Current state key.
     */
    public String getCurrentState() {
        return this.currentState;
    }

    /**
     * Clear the dirty flag.
     */
    public void clearDirty() {
        this.dirty = false;
    }

    @Override
    public String getModelId() {
        return animatedEntity.getModelId();
    }
}
