// Stand-in for the game's key event (later versions): the key code, scan code and modifier bits of a key press.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {
}
