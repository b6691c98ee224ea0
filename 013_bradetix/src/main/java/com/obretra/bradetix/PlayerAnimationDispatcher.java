/*
 * Chooses and starts animations for a player model and returns an EventResult: CONTINUE once an
 * animation has been handed to the controller, STOP otherwise. One lazily created dispatcher
 * groups handlers by integer level. dispatchRegistered walks levels 0 to 4 in order and plays the
 * first handler whose condition passes. dispatchFromCapability plays the name from the player's
 * model capability, and playUseAnimation picks a looped animation for the hand. All of them go
 * through the private play helpers, which pass a builder to the context's controller.
 */
package com.obretra.bradetix;

import com.google.common.collect.Lists;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Iterator;
import java.util.LinkedList;

import javax.annotation.Nonnull;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.Hand;

@SuppressWarnings("rawtypes")
public final class PlayerAnimationDispatcher {
    /**
     * Created on the first getInstance call; that check is not synchronized.
     */
    private static PlayerAnimationDispatcher instance;

    /**
     * Maps a handler level to its handlers in registration order; dispatchRegistered reads only
     * levels 0 to 4.
     */
    private final Int2ObjectOpenHashMap<LinkedList<ConditionEntry>> handlersByPriority = new Int2ObjectOpenHashMap<>();


    public static PlayerAnimationDispatcher getInstance() {
        if (instance == null) {
            instance = new PlayerAnimationDispatcher();
        }
        return instance;
    }

    @Nonnull
    private static <P extends CachedModel> EventResult playLooped(AnimationContext<P> sink, String animationName) {
        return playAnimation(sink, animationName, LoopType.LoopTypeValues.LOOP);
    }

    @Nonnull
    private static <P extends CachedModel> EventResult playAnimation(AnimationContext<P> c, String name, LoopType loopType) {
        c.getController().play(new AnimationPlayBuilder().setAnimation(name, loopType));
        return EventResult.CONTINUE;
    }

    // Plays the animation with the builder's default loop type.
    @Nonnull
    private static <P extends CachedModel> EventResult playOnce(AnimationContext<P> sink, String animationName) {
        sink.getController().play(new AnimationPlayBuilder().setAnimation(animationName));
        return EventResult.CONTINUE;
    }

    /**
     * Appends to the list for the handler's level and creates that list on first use. A handler
     * registered twice is kept twice, and levels outside 0 to 4 are stored but never consulted.
     */
    public void register(ConditionEntry handler) {
        int priority = handler.getLevel();
        if (this.handlersByPriority.containsKey(priority)) {
            this.handlersByPriority.get(priority).add(handler);
        } else {
            LinkedList<ConditionEntry> linkedList = Lists.newLinkedList();
            linkedList.add(handler);
            this.handlersByPriority.put(priority, linkedList);
        }
    }

    public EventResult dispatchFromCapability(AnimationContext<PlayerModelData> sink) {
        PlayerModelData data = sink.getModelData();
        PlayerEntity player = data.getPlayer();
        // With no player, the model's own default is played looped only if the model asks for it;
        // otherwise nothing plays.
        if (player == null) {
            if (data.shouldUseDefault()) {
                return playLooped(sink, data.getDefaultAnimation());
            }
            return EventResult.STOP;
        }
        // Both an absent capability and a disabled one yield STOP.
        return (EventResult) player.getCapability(PlayerCapabilities.modelCapability).map(t -> {
            ModelCapability t2 = (ModelCapability) t;
            if (t2.isEnabled()) {
                return playOnce(sink, t2.getAnimationName());
            }
            return EventResult.STOP;
        }).orElse(EventResult.STOP);
    }

    @Nonnull
    public EventResult dispatchRegistered(AnimationContext<PlayerModelData> sink) {
        PlayerEntity player = sink.getModelData().getPlayer();
        if (player == null) {
            return EventResult.STOP;
        }

        // Lower levels win: if a level-1 handler and a level-3 handler both match, only the
        // level-1 animation plays. Within one level, the handler registered first wins.
        for (int i = 0; i <= 4; i++) {
            if (this.handlersByPriority.containsKey(i)) {
                Iterator<ConditionEntry> it = this.handlersByPriority.get(i).iterator();
                while (it.hasNext()) {
                    ConditionEntry handler = it.next();
                    if (handler.getCondition().test(player, sink)) {
                        // The handler's category is passed through as the loop type.
                        return playAnimation(sink,handler.getName(),handler.getCategory());
                    }
                }
            }
        }
        return EventResult.STOP;
    }

    public EventResult playUseAnimation(AnimationContext<PlayerModelData> context) {
        PlayerEntity player = context.getModelData().getPlayer();
        if (player == null) {
            return EventResult.STOP;
        }
        // Plays only when field_82175_bq is set and func_70608_bn() is false. Then field_184622_au
        // equal to the main hand picks the right-hand animation, and any other value picks the
        // left-hand one.
        if (player.field_82175_bq && !player.func_70608_bn()) {
            return player.field_184622_au == Hand.MAIN_HAND
                    ? playAnimation(context, "use_righthand", LoopType.LoopTypeValues.LOOP)
                    : playAnimation(context, "use_lefthand", LoopType.LoopTypeValues.LOOP);
        }
        return EventResult.STOP;
    }

}
