/*
 * Shared integer constants for screen layout, selection and hiding.
 */
package com.bradetix;

public class LayoutConstants {
   public static final int HIDDEN_Z = -1000;
   public static final int NO_SELECTION = -1;
   public static final int PADDING = 8;
   public static final int ROW_HEIGHT = 18;
   public static final int BUTTON_HEIGHT = 21;
   public static final int BUTTON_SPACING = 9;
   public static final int PREVIEW_WIDTH = 720;
   public static final int PREVIEW_HEIGHT = 200;
   public static final int SCREEN_HEIGHT = 480;
}
