// Stand-in for the Amecs mod's key modifiers: which of alt, control and shift a key binding needs.
package de.siphalor.amecs.api;

public record KeyModifiers(boolean alt, boolean control, boolean shift) {
}
