package com.obretra.bradetix;

/**
 * INITIAL: the first draw of a pass (scaling still to apply); REPEATED: after a draw.
 */
public enum RenderPhase implements RenderPhaseHolder {
    INITIAL,
    REPEATED
}
