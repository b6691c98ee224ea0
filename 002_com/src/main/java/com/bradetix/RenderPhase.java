package com.bradetix;

/**
 * A renderer's render phase within a frame: the first draw of an entity, or a draw repeated on top
 * of it (for which the transforms are already applied).
 */
public enum RenderPhase implements ModelState {
    INITIAL,
    REPEATED
}
