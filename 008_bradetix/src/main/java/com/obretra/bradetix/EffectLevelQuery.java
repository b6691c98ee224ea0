/*
 * Adds up the levels of every effect named by the arguments on the bound entity and returns the
 * total as an int. Arguments that are not ids, or ids with no registered effect, add nothing. The
 * level comes from one of three sources, depending on the bound object. For an unsupported entity
 * type the result is null rather than a partial sum.
 */
package com.obretra.bradetix;

import com.obretra.bradetix.mixin.client.ArrowEntityAccessor;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class EffectLevelQuery extends AnimationParserBase<class_1297> {

    @Override
    public boolean acceptsArgCount(int count) {
        // At least one effect argument is required, and there is no upper limit.
        return count >= 1;
    }

    @Override
    protected Object compute(MolangEvaluator<AnimationStateHolder<class_1297>> binding, AnimationParserContext.EvalContext args) {
        int effectLevel = 0;
        for (int i = 0; i < args.getArgCount(); i++) {
            // The same id given twice is counted twice, because each argument is looked up on its
            // own.
            class_2960 id = args.getEffectId(binding, i);
            if (id == null) {
                continue;
            }
            class_1291 effect = class_7923.field_41174.method_10223(id);
            if (effect == null) {
                continue;
            }
            // An ExtendedPlayer that is not ready reports levels from its own stored level data
            // rather than from live effect instances.
            if (binding.getEntity().getAnimatable() instanceof ExtendedPlayer owner && !owner.isReady()) {
                effectLevel += owner.getLevel().getLevel(effect);
            } else if (binding.getEntity().getEntity() instanceof class_1309 livingEntity) {
                class_1293 effectInstance = livingEntity.method_6112(effect);
                if (effectInstance != null) {
                    // Adds method_5578() plus one, so a stored value of 0 counts as level 1. For
                    // example, values 0 and 2 for two arguments total 1 + 3 = 4.
                    effectLevel += effectInstance.method_5578() + 1;
                }
            } else if (binding.getEntity().getEntity() instanceof class_1667 arrow) {
                for (class_1293 effectInstance : ((ArrowEntityAccessor) arrow).getEffects()) {
                    if (effectInstance.method_5579() == effect) {
                        effectLevel += effectInstance.method_5578() + 1;
                        // Only the first matching instance on the arrow counts for each argument.
                        break;
                    }
                }
            } else {
                // Returning here drops whatever was summed for earlier arguments.
                return null;
            }
        }
        return effectLevel;
    }
}
