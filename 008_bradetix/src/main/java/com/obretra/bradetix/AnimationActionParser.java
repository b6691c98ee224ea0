/*
 * Parses an animation call with one or two arguments and registers it on the entity's animation
 * controller through addHandler. The first argument is the animation name and the optional second
 * is a numeric loop-mode code. It returns null on every path, so it acts only through that side
 * effect. A missing controller or an empty name makes it do nothing.
 */
package com.obretra.bradetix;

import org.apache.commons.lang3.StringUtils;

public class AnimationActionParser extends FunctionBase<Object> {
    @Override
    protected Object parse(EvalScope<AnimationStateHolder<Object>> ctx, AnimationParserContext.EvalContext eval) {
        AnimationController animationController = ctx.getEntity().getModelPart().getLayer();
        if (animationController == null) {
            return null;
        }
        String string = eval.getString(ctx, 0);
        if (StringUtils.isEmpty(string)) {
            return null;
        }
        AnimationLoopMode loopMode = null;
        if (eval.getArgCount() != 1) {
            // Codes 10, 11 and 12 select loop, play-once and hold-on-last-frame. Any other number
            // leaves loopMode null, just like a one-argument call.
            loopMode = switch (eval.getInt(ctx, 1)) {
                case 10 -> AnimationLoopMode.LOOP;
                case 11 -> AnimationLoopMode.PLAY_ONCE;
                case 12 -> AnimationLoopMode.HOLD_ON_LAST_FRAME;
                default -> null;
            };
        }
        animationController.addHandler(string, loopMode);
        return null;
    }

    @Override
    public boolean acceptsArgCount(int i2) {
        return i2 == 1 || i2 == 2;
    }
}
