/*
 * Chooses and starts an animation on an event's model and reports whether later processing should
 * go on. Handler entries are grouped by level in a map held by one lazily created shared instance.
 * The dispatch methods read the event's model data and player, and the animation is started
 * through the context's model. Each path that starts an animation returns CONTINUE, and each path
 * that starts none returns STOP.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.LinkedList;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public final class ActionDispatcher {

    /**
     * Set on the first getInstance call and returned unchanged on every later call.
     */
    private static ActionDispatcher instance;

    /**
     * Keys are levels, and each list keeps its entries in the order they were added. A level has a
     * key only after an entry was added for it.
     */
    private final Int2ObjectOpenHashMap<LinkedList<ActionEntry>> handlersByPriority = new Int2ObjectOpenHashMap<>();

    public static ActionDispatcher getInstance() {
        if (instance == null) {
            instance = new ActionDispatcher();
        }
        return instance;
    }

    @NotNull
    private static <P extends AnimatableModel> ActionResult playLooped(EventContext<P> context, String name) {
        return play(context, name, PlayType.Kind.LOOP);
    }

    @NotNull
    private static <P extends AnimatableModel> ActionResult play(EventContext<P> context, String name, PlayType type) {
        context.getModel().playAnimation(new AnimationBuilder().addFrame(name, type));
        return ActionResult.CONTINUE;
    }

    @NotNull
    private static <P extends AnimatableModel> ActionResult playDefault(EventContext<P> context, String name) {
        // Same as play, but the play type is left to the one-argument addFrame.
        context.getModel().playAnimation(new AnimationBuilder().addFrame(name));
        return ActionResult.CONTINUE;
    }

    public void addHandler(final ActionEntry entry) {
        // Adding to an existing level appends, so entries of one level are tested in the order
        // they were added.
        if (handlersByPriority.containsKey(entry.getLevel())) {
            handlersByPriority.get(entry.getLevel()).add(entry);
            return;
        }
        LinkedList<ActionEntry> entries = Lists.newLinkedList();
        entries.add(entry);
        handlersByPriority.put(entry.getLevel(), entries);
    }

    public ActionResult dispatchInteract(EventContext<ModelData> context) {
        ModelData modelData = context.getData();
        Player player = modelData.getPlayer();
        if (player != null) {
            // When there is a player, the capability decides alone. A missing or disabled
            // capability gives STOP, and the model data's own default is not consulted.
            return (ActionResult) player.getCapability(ModelCapabilityProvider2.CAPABILITY).map(given -> {
                if (given.isEnabled()) {
                    return playDefault(context, given.getDefaultAnimation());
                }
                return ActionResult.STOP;
            }).orElse(ActionResult.STOP);
        }
        // Without a player, the model data's own default animation is used if it has one.
        if (modelData.hasDefaultAnimation()) {
            return playDefault(context, modelData.getDefaultAnimation());
        }
        return ActionResult.STOP;
    }

    @NotNull
    public ActionResult dispatchHandlers(EventContext<ModelData> context) {
        Player player = context.getData().getPlayer();
        if (player == null) {
            return ActionResult.STOP;
        }
        // Priority levels 0 through 4 are checked in order; the first matching entry wins.
        for (int i = 0; i <= 4; i++) {
            if (this.handlersByPriority.containsKey(i)) {
                for (ActionEntry action : this.handlersByPriority.get(i)) {
                    // For example, with a failing entry at level 0 and matching entries at levels
                    // 1 and 3, the level 1 entry plays and the level 3 entry is never tested.
                    if (action.getCondition().test(player, context)) {
                        return play(context, action.getName(), action.getType());
                    }
                }
            }
        }
        return ActionResult.STOP;
    }

    public ActionResult dispatchUseHand(EventContext<ModelData> context) {
        Player player = context.getData().getPlayer();
        if (player == null) {
            return ActionResult.STOP;
        }
        // Nothing plays unless the player's f_20911_ flag is set and m_5803_() returns false.
        if (!player.f_20911_ || player.m_5803_()) {
            return ActionResult.STOP;
        }
        // MAIN_HAND loops use_righthand, and any other hand value loops use_lefthand.
        if (player.f_20912_ == InteractionHand.MAIN_HAND) {
            return play(context, "use_righthand", PlayType.Kind.LOOP);
        }
        return play(context, "use_lefthand", PlayType.Kind.LOOP);
    }
}
