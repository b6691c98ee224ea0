/*
 * Derives a render type from the one that class_1921.method_23580 returns for an identifier. It
 * hands the parent's settings and two callbacks to the superclass under the name
 * entity_translucent_ysm with false as the sixth argument. It answers method_24295 and
 * method_23289 with values captured from the parent. Instances come only from fromIdentifier,
 * which goes through the static FACTORY function.
 */
package com.obretra.bradetix;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4668;

import org.jetbrains.annotations.NotNull;

public class TranslucentEntityRenderType extends class_1921 {
    /**
     * FACTORY wraps the private identifier constructor through class_156.method_34866 and is the
     * only path by which other classes can obtain an instance.
     */
    private static final Function<class_2960, TranslucentEntityRenderType> FACTORY = class_156.method_34866(TranslucentEntityRenderType::new);
    private final boolean translucentFlag;
    private final Optional<class_1921> parentType;

    private TranslucentEntityRenderType(class_2960 identifier) {
        this(class_1921.method_23580(identifier));
    }

    private TranslucentEntityRenderType(class_1921 parent) {
        // The parent is cast to class_4668 so its two methods can be bound as the callbacks, which
        // means this type runs the parent's own logic at those points.
        super("entity_translucent_ysm", parent.method_23031(), parent.method_23033(), parent.method_22722(),
                parent.method_23037(), false, ((class_4668) parent)::method_23516,
                ((class_4668) parent)::method_23518);
        // Both values are captured once here, so the overrides below return these copies and never
        // consult the parent again.
        translucentFlag = parent.method_24295();
        parentType = parent.method_23289();
    }

    @Override
    public boolean method_24295() {
        return translucentFlag;
    }

    @Override
    @NotNull
    public Optional<class_1921> method_23289() {
        return parentType;
    }

    public static TranslucentEntityRenderType fromIdentifier(class_2960 identifier) {
        return FACTORY.apply(identifier);
    }
}
