// Stand-in for the game's sound definition entry: only passed along to sound instances.
package net.minecraft.client.resources.sounds;

public class Sound {
}
