package com.obretra.bradetix;

/**
 * Marks the mod's own widgets (TextBarWidget, 008 TitledWidget and RouletteButton2); it adds no members to the game's widget.
 */
public interface WidgetBase {
}
