/*
 * Render phase type whose only member is a name accessor.
 */
package com.bradetix;

public interface ModelState {
    @ReflectAccess
    String name();

}
