/*
 * Builds one fixed set of controllers and passes a single string to all of them. The animation,
 * effect and particle controllers come in main-hand and off-hand pairs, each bound to its
 * InteractionHand at construction. The config storage, registry, vehicle resolver, passenger
 * matcher and arrow handler exist once per instance. All fields are final, so each getter returns
 * the same object for the whole lifetime, and anything fed in through dispatchToAll stays visible
 * to later callers.
 */
package com.obretra.bradetix;

import net.minecraft.world.InteractionHand;

public class HandControllers {
    /**
     * Each hand gets its own instance, so main-hand and off-hand state are held in separate
     * objects.
     */
    private final HandAnimationController mainHandController;
    private final HandAnimationController offHandController;
    private final HandEffectController mainHandItemTracker;
    private final HandEffectController offHandItemTracker;
    private final HandParticleController mainHandParticles;
    private final HandParticleController offHandParticles;
    /**
     * These are shared across both hands; one instance of each is created per HandControllers.
     */
    private final ConfigStorage itemModelResolver;
    private final ItemTacRegistry soundEventTracker;
    private final VehicleKeyResolver cameraController;
    private final PassengerMatcher particleHandler;
    private final ArrowAnimationHandler arrowAnimationHandler;

    public HandControllers() {
        this.mainHandController = new HandAnimationController(InteractionHand.MAIN_HAND);
        this.offHandController = new HandAnimationController(InteractionHand.OFF_HAND);
        this.mainHandItemTracker = new HandEffectController(InteractionHand.MAIN_HAND);
        this.offHandItemTracker = new HandEffectController(InteractionHand.OFF_HAND);
        this.mainHandParticles = new HandParticleController(InteractionHand.MAIN_HAND);
        this.offHandParticles = new HandParticleController(InteractionHand.OFF_HAND);
        this.itemModelResolver = new ConfigStorage();
        this.soundEventTracker = new ItemTacRegistry();
        this.cameraController = new VehicleKeyResolver();
        this.particleHandler = new PassengerMatcher();
        this.arrowAnimationHandler = new ArrowAnimationHandler();
    }

    /**
     * Passes the same string to all eleven components in a fixed order. Eight receive it through
     * dispatch, the registry through register, and the vehicle resolver and passenger matcher
     * through addEntry. Later components get the string only after earlier ones have handled it,
     * and an exception from one stops the rest.
     */
    public void dispatchToAll(String s) {
        this.mainHandController.dispatch(s);
        this.offHandController.dispatch(s);
        this.mainHandItemTracker.dispatch(s);
        this.offHandItemTracker.dispatch(s);
        this.mainHandParticles.dispatch(s);
        this.offHandParticles.dispatch(s);
        this.itemModelResolver.dispatch(s);
        this.soundEventTracker.register(s);
        this.cameraController.addEntry(s);
        this.particleHandler.addEntry(s);
        this.arrowAnimationHandler.dispatch(s);
    }

    public HandAnimationController getMainHandController() {
        return this.mainHandController;
    }

    public HandAnimationController getOffHandController() {
        return this.offHandController;
    }

    public HandEffectController getMainHandItemTracker() {
        return this.mainHandItemTracker;
    }

    public HandEffectController getOffHandItemTracker() {
        return this.offHandItemTracker;
    }

    public HandParticleController getMainHandParticles() {
        return this.mainHandParticles;
    }

    public HandParticleController getOffHandParticles() {
        return this.offHandParticles;
    }

    public ConfigStorage getItemModelResolver() {
        return this.itemModelResolver;
    }

    public ItemTacRegistry getSoundEventTracker() {
        return this.soundEventTracker;
    }

    public VehicleKeyResolver getCameraController() {
        return this.cameraController;
    }

    public PassengerMatcher getParticleHandler() {
        return this.particleHandler;
    }

    public ArrowAnimationHandler getArrowAnimationHandler() {
        return this.arrowAnimationHandler;
    }
}
