/*
 * Sums effect levels on one entity for a list of effect identifiers and returns the total as the
 * calculator's result. Each argument becomes an identifier and then a registry entry. The code
 * picks where to read effect data by the kind of entity: a PlayerModelCache animator, a
 * class_1309, or a class_1667 whose stored effect list is scanned.
 */
package com.obretra.bradetix;

import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1667;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

public class EffectCounter extends AbstractCalculator<class_1297> {


    @Override
    public boolean acceptsArgument(int size) {
        // At least one identifier is required, and any extra ones are added to the same total.
        return size >= 1;
    }

    @Override
    protected Object compute(EntityContext<ModelContext<class_1297>> context, Arguments arguments) {
        class_6880.class_6883 targetEffect;
        class_1293 effectInstance;
        int remaining = 0;
        // The entity is the same on every pass, so every identifier that resolves takes the same
        // branch below.
        for (int i = 0; i < arguments.size(); ++i) {
            class_2960 formattedEffect = arguments.getIdentifier(context, i);
            if (formattedEffect == null) {
                continue;
            }
            // Identifiers not found in the registry are skipped, so when no argument resolves the
            // result is 0.
            Optional<class_6880.class_6883<class_1291>> optionalEffect = class_7923.field_41174.method_55841(formattedEffect);
            if (optionalEffect.isEmpty()) {
                continue;
            }
            targetEffect = optionalEffect.get();
            if (context.getEntity().getAnimator() instanceof PlayerModelCache playerTickCache) {
                remaining += playerTickCache.getState().getEffectAmplifier(targetEffect);
            } else if (context.getEntity().getEntity() instanceof class_1309 livingEntity) {
                effectInstance = livingEntity.method_6112(targetEffect);
                if (effectInstance != null) {
                    // The value from method_5578 is raised by one, so 0 counts as 1 and 2 counts
                    // as 3. An effect the entity lacks adds nothing.
                    remaining += effectInstance.method_5578() + 1;
                }
            } else if (context.getEntity().getEntity() instanceof class_1667 projectileEntity) {
                for (class_1293 potionEffect : projectileEntity.method_54759().method_57825(class_9334.field_49651, class_1844.field_49274).method_57397()) {
                    if (potionEffect.method_5579() == targetEffect) {
                        remaining += potionEffect.method_5578() + 1;
                        // Only the first matching entry in the projectile's list is counted.
                        break;
                    }
                }
            } else {
                // Any other kind of entity makes the result null rather than 0 once an identifier
                // resolves.
                return null;
            }
        }
        return remaining;
    }
}
