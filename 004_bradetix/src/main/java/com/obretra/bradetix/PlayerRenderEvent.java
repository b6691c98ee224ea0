/*
 * Holds the data for one player draw, plus the event that dispatches it. The array-backed invoker
 * calls listeners in registration order and returns CANCEL at the first listener that answers
 * CANCEL, skipping the rest. With no listeners, or when every listener answers PASS, it returns
 * PASS. All listeners share one event object, so a texture set by an earlier listener is what
 * later listeners and the caller see.
 */
package com.obretra.bradetix;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1657;
import net.minecraft.class_2960;

/**
 * Fired before a player is drawn with its model: listeners may change the texture or cancel the
 * drawing (the first CANCEL wins).
 */
@Environment(EnvType.CLIENT)
public class PlayerRenderEvent {
    public static final Event<Listener> EVENT = EventFactory.createArrayBacked(Listener.class, listeners -> event -> {
        for (Listener listener : listeners) {
            if (listener.onSpecialPlayerRender(event) == Result.CANCEL) {
                return Result.CANCEL;
            }
        }
        return Result.PASS;
    });

    private final class_1657 player;
    private final AbstractPlayerAnimator model;
    private final String modelName;
    /**
     * texture is the only field that can change after construction.
     */
    private class_2960 texture;

    public PlayerRenderEvent(class_1657 player, AbstractPlayerAnimator model, String modelName) {
        this.player = player;
        this.model = model;
        this.modelName = modelName;
        // The texture starts as the model's own location and stays that way unless a listener
        // calls setTexture.
        this.texture = model.getModelLocation();
    }

    public class_1657 getPlayer() {
        return player;
    }

    public AbstractPlayerAnimator getModel() {
        return model;
    }

    public String getModelName() {
        return modelName;
    }

    public class_2960 getTexture() {
        return texture;
    }

    public void setTexture(class_2960 texture) {
        this.texture = texture;
    }

    public enum Result {
        PASS,
        CANCEL
    }

    @FunctionalInterface
    public interface Listener {
        Result onSpecialPlayerRender(PlayerRenderEvent event);
    }
}
