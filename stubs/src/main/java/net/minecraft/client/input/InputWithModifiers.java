// Stand-in for the game's input with modifier keys (later versions): what pressed a widget.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int modifiers();
}
