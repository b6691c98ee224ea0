/*
 * Shared integer layout values: pixel gaps and widths, plus two negative sentinels, NO_LIMIT and
 * NONE, that cannot clash with real non-negative sizes.
 */
package com.obretra.bradetix;

public class LayoutConstants {
    public static final int NO_LIMIT = -1000;
    
    public static final int NONE = -1;
    
    public static final int SMALL_GAP = 8;
    
    public static final int MEDIUM_GAP = 18;
    
    public static final int LARGE_GAP = 21;
    
    public static final int TINY_GAP = 9;
    
    public static final int FULL_WIDTH = 720;
    
    public static final int HALF_WIDTH = 200;
    
    public static final int PANEL_WIDTH = 480;
}
