/*
 * Groups eleven parsers and feeds each one the same text: a swing selector, a swing tracker and a
 * use tracker for each hand, plus equipment, item variant, vehicle, passenger and chair
 * components. broadcast hands one message to all of them in a fixed order. The getters return the
 * same long-lived instances, so whatever a component takes from a broadcast is visible to every
 * caller holding it. Each hand-specific component differs here only by the InteractionHand it is
 * built with.
 */
package com.bradetix;

import net.minecraft.world.InteractionHand;

public class HandComponents {
    private final SwingAnimationSelector mainHandSelector = new SwingAnimationSelector(InteractionHand.MAIN_HAND);
    private final SwingAnimationSelector offHandSelector = new SwingAnimationSelector(InteractionHand.OFF_HAND);
    private final HandSwingTracker mainHandSwing = new HandSwingTracker(InteractionHand.MAIN_HAND);
    private final HandSwingTracker offHandSwing = new HandSwingTracker(InteractionHand.OFF_HAND);
    private final HandUseTracker mainHandUse = new HandUseTracker(InteractionHand.MAIN_HAND);
    private final HandUseTracker offHandUse = new HandUseTracker(InteractionHand.OFF_HAND);
    private final EquipmentModelResolver equipmentResolver = new EquipmentModelResolver();
    private final ItemModelVariants itemVariants = new ItemModelVariants();
    private final VehicleEntityMatcher vehicleMatcher = new VehicleEntityMatcher();
    private final PassengerTypeFilter passengerFilter = new PassengerTypeFilter();
    private final ChairPassengerTracker chairTracker = new ChairPassengerTracker();

    /**
     * Nothing is filtered or routed here. Each component's own parse or add method decides whether
     * a message applies to it.
     */
    public void broadcast(String message) {
        mainHandSelector.parseEntry(message);
        offHandSelector.parseEntry(message);
        mainHandSwing.parseEntry(message);
        offHandSwing.parseEntry(message);
        mainHandUse.parseEntry(message);
        offHandUse.parseEntry(message);
        equipmentResolver.parseEntry(message);
        itemVariants.onBroadcast(message);
        vehicleMatcher.addRule(message);
        passengerFilter.addEntry(message);
        chairTracker.addChairName(message);
    }

    /**
     * Getters hand out the field itself rather than a copy, so callers share state with broadcast.
     */
    public SwingAnimationSelector getMainHandTracker() {
        return mainHandSelector;
    }

    public SwingAnimationSelector getOffHandTracker() {
        return offHandSelector;
    }

    public HandSwingTracker getMainHandSwing() {
        return mainHandSwing;
    }

    public HandSwingTracker getOffHandSwing() {
        return offHandSwing;
    }

    public HandUseTracker getMainHandUse() {
        return mainHandUse;
    }

    public HandUseTracker getOffHandUse() {
        return offHandUse;
    }

    public EquipmentModelResolver getPoseTracker() {
        return equipmentResolver;
    }

    public ItemModelVariants getAnimationTracker() {
        return itemVariants;
    }

    public VehicleEntityMatcher getSoundTracker() {
        return vehicleMatcher;
    }

    public PassengerTypeFilter getEffectTracker() {
        return passengerFilter;
    }

    public ChairPassengerTracker getParticleTracker() {
        return chairTracker;
    }
}
