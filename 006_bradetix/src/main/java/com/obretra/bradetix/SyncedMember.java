/*
 * Marks methods and fields; with CLASS retention the mark stays in class files but is not visible
 * through reflection at runtime.
 */
package com.obretra.bradetix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD, ElementType.FIELD})
@Retention(value = RetentionPolicy.CLASS)
public @interface SyncedMember {
}
