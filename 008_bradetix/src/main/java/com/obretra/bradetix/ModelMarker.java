/*
 * Marker annotation for methods, fields and types, kept in class files but not readable through
 * runtime reflection.
 */
package com.obretra.bradetix;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
public @interface ModelMarker {
}
