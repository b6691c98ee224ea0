// Stand-in for the game's sound buffer cache: only passed along to sound instances.
package net.minecraft.client.sounds;

public class SoundBufferLibrary {
}
