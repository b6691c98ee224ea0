/*
 * Keeps animation handlers in five static priority buckets, filled through register, and picks one
 * animation per player render. A living vehicle, parkour or an override model stops animation, and
 * ziplining forces a fixed one. Otherwise buckets are scanned from 0 to 4 in registration order,
 * and the first entry whose condition passes decides the result.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.objects.ReferenceArrayList;

import java.util.Objects;

import net.minecraft.world.entity.player.Player;

/**
 * 按优先级分发以玩家为参数的动画处理器
 */
public class PlayerAnimationDispatcher implements AnimationHandler<AbstractParrotRenderer> {
    private static final ReferenceArrayList<AnimationHandlerEntry<Player, AbstractParrotRenderer>>[] HANDLERS = new ReferenceArrayList[5];

    static {
        for (int i = 0; i < HANDLERS.length; ++i) {
            HANDLERS[i] = new ReferenceArrayList<>(6);
        }
    }

    public static void register(AnimationHandlerEntry<Player, AbstractParrotRenderer> handlerEntry) {
        // A priority outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        HANDLERS[handlerEntry.getPriority()].add(handlerEntry);
    }

    @Override
    public AnimationResult resolve(EntityRenderContext<AbstractParrotRenderer> context, EntityHolder<?> entityHolder) {
        final Player player = context.getEntity().getEntity();
        if (player == null) {
            return AnimationResult.STOP;
        } else if (context.getEntity() instanceof OverrideModel || ParCoolCompat.isParkouring(player)) {
            return AnimationResult.STOP;
            // 骑乘存活的生物时不播放动画
        } else if (player.getVehicle() != null && player.getVehicle().isAlive()) {
            return AnimationResult.STOP;
        } else if (ZiplineChecker.isZiplining(player)) {
            return AnimationHandler.play(context, "parcool:ride_zipline");
        }
        // Lower indices win. Once one entry matches, no later entry is tried, even if none of its
        // resolvers yields anything special.
        for (int i = 0; i <= 4; ++i) {
            for (AnimationHandlerEntry<Player, AbstractParrotRenderer> entry : HANDLERS[i]) {
                if (entry.condition().test(player, context)) {
                    String animationName = entry.animationName();
                    AnimationPriority priority = entry.priority();
                    // Resolvers run as custom, then emote, then default, and each returns null to
                    // pass. If all pass, the named animation plays directly.
                    AnimationResult animationResult = CustomAnimationResolver.resolve(player, context, animationName, priority);
                    if (animationResult != null) {
                        return animationResult;
                    }
                    animationResult = EmoteAnimationResolver.resolve(player, context, animationName, priority);
                    if (animationResult == null) {
                        animationResult = DefaultAnimationResolver.resolve(player, context, animationName, priority);
                    }
                    return Objects.requireNonNullElseGet(animationResult, () -> AnimationHandler.play(context, animationName, priority));
                }
            }
        }
        return AnimationResult.STOP;
    }
}
