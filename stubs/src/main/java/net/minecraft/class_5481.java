// Stand-in for Minecraft's ordered text (OrderedText), in intermediary names (the Fabric parts): one line of text
// as laid out for drawing.
package net.minecraft;

public interface class_5481 {
    /** The line's characters (how the stand-ins read what is drawn). */
    String text();
}
