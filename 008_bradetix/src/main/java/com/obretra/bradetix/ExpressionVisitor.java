/*
 * Visitor over expression target types, with one abstract catch-all visit(Visitable) and a default
 * overload for each concrete target type. Each default casts its argument to Visitable and
 * forwards it to the catch-all. An implementation therefore only has to handle Visitable and can
 * override just the target types it treats differently. Which overload runs is chosen by the
 * argument's static type at the call site.
 */
package com.obretra.bradetix;

import org.jetbrains.annotations.NotNull;

public interface ExpressionVisitor<R> {

    /**
     * Every default overload ends here, so an implementation that overrides none of them handles
     * all targets in this method.
     */
    R visit(@NotNull Visitable object);

    default R visit(@NotNull LivingTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull ItemTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull PlayerTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull MobTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull TargetWrapper object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull IndexedWrapper object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull ProjectileTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull ArmorTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull TooltipTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull SoundTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull ParticleTarget object) {
        return visit((Visitable) object);
    }

    default R visit(@NotNull ItemStackTarget object) {
        return visit((Visitable) object);
    }

    default R visit(ModelTarget object) {
        return visit((Visitable) object);
    }
}
