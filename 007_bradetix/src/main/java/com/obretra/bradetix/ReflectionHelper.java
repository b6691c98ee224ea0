/*
 * Looks up a VarHandle for a field of a given name and type, using a private lookup so that
 * non-public fields can be reached. A missing or inaccessible field prints a stack trace and gives
 * an empty Optional.
 */
package com.obretra.bradetix;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Optional;

public class ReflectionHelper {

    public static Optional<VarHandle> findVarHandle(Class<?> cls, String str, Class<?> cls2) {
        try {
            return Optional.of(MethodHandles.privateLookupIn(cls, MethodHandles.lookup()).
                    findVarHandle(cls, str, cls2));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return Optional.empty();
        }
    }
}
