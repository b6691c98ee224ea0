package com.obretra.bradetix;

import java.util.List;

/**
 * Guards expression calls made through an entity holder: a call runs only when accepted, and is
 * released afterwards; events raised meanwhile are listed.
 */
public interface WorldState {
    boolean accepts(List<?> arguments);

    boolean accepts(EntityContext<?> context, Expression.Arguments arguments);

    void release();

    List<?> getEvents();
}
